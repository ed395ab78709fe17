/*
 * Creates a random UUID once when the class loads and exposes it as a constant.
 */
package com.priletor.core.network.session;

import java.util.UUID;

/**
 * The id of this run of the app, the same for every page and request until the process ends.
 */
public class SessionHolder {

    public static final String sessionId = UUID.randomUUID().toString();
}
