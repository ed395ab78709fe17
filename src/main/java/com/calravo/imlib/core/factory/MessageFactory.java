/*
 * Creates a factory object by reflection through its no-argument constructor; any instantiation
 * error goes back to the caller.
 */
package com.calravo.imlib.core.factory;

/**
 * Creates the packet factory of the given class; each factory builds one kind of packet.
 */
public class MessageFactory {

    public static <T> T create(Class<T> factoryClass) throws IllegalAccessException, InstantiationException {
        return factoryClass.newInstance();
    }
}
