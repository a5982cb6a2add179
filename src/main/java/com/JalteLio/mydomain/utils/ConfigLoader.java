/*
 * Declares a class with no fields or methods.
 */
package com.JalteLio.mydomain.utils;

public class ConfigLoader {
}
