/*
 * Single-method sink; RetrofitConfig's logger always passes null as the host name.
 */
package com.priletor.core.network.config;

/**
 * Receives the network layer's log messages (the HTTP log lines), tagged with the host name.
 */
public interface NetworkListener {

    void onMessage(String hostname, String message);
}
