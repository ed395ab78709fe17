/*
 * Declares an empty class with no members or behaviour.
 */
package com.bumptech.glide.request.target;

public class Targets {
}
