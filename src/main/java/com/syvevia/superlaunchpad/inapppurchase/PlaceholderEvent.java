/*
 * Declares an empty class with no fields or methods.
 */
package com.syvevia.superlaunchpad.inapppurchase;

public class PlaceholderEvent
{
}
