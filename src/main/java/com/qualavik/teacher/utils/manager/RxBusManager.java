/*
 * Declares an empty class with no fields or methods.
 */
package com.qualavik.teacher.utils.manager;

public class RxBusManager {
}
