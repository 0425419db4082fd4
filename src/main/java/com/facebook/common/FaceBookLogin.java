/*
 * Declares an empty class with no fields or methods.
 */
package com.facebook.common;

public class FaceBookLogin {
}
