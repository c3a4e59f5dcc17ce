/*
 * Declares an empty class; only its type serves as an EventBus message.
 */
package com.syvevia.superlaunchpad.inapppurchase;

public class BillingEvent
{
	// Event type that SubscriptionActivity subscribes to through EventBus
}
