/*
 * An Exception subclass that only passes its message to the base class.
 */
package com.priletor.android.monitor.exception

class NoUploadPackageException(message: String) : Exception(message) {
}
