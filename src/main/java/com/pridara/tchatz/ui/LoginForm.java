/*
 * Declares an empty class with no fields or methods.
 */
package com.pridara.tchatz.ui;

public class LoginForm {
}
