/*
 * Abstract AppCompatActivity subclass that adds nothing; subclasses inherit AppCompatActivity
 * behaviour unchanged.
 */
package com.syvevia.superlaunchpad.ads;

import androidx.appcompat.app.AppCompatActivity;

public abstract class MopubBaseActivity extends AppCompatActivity {}
