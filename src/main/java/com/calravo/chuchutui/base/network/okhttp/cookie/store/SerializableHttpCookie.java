/*
 * Wraps an OkHttp Cookie so that Java serialization can store it. Both Cookie fields are
 * transient, and the custom writeObject/readObject pair writes and reads the cookie's attributes
 * as a fixed sequence. A deserialized instance skips the constructor, so its cookie field stays
 * null and it holds only the rebuilt decodedCookie, which getCookie prefers.
 */
package com.calravo.chuchutui.base.network.okhttp.cookie.store;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * A wrapper of serializable cookie, mainly used by ObjectOutputStream
 */
public class SerializableHttpCookie implements Serializable {
    private static final long serialVersionUID = 6374381323722046732L;

    /**
     * It must be non-null for serialization, because writeObject reads every attribute from it.
     */
    private transient final Cookie cookie;
    private transient Cookie decodedCookie;

    public SerializableHttpCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * Returns decodedCookie once readObject has set it, and otherwise the cookie passed to the
     * constructor.
     */
    public Cookie getCookie() {
        Cookie bestCookie = cookie;
        if (decodedCookie != null) {
            bestCookie = decodedCookie;
        }
        return bestCookie;
    }

    /**
     * Any updated to this method should be reflected in {@link #readObject}
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The order and types of these writes are the stream format; readObject must read them in
        // exactly this order or values land in the wrong fields.
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }

    /**
     * Reflects any changes made to {@link #writeObject}
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // persistent is read to keep the stream aligned, but it is not passed to the builder
        // below.
        boolean persistent = in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value)
                .expiresAt(expiresAt);
        // hostOnlyDomain restores a cookie that matches only the exact host, while domain()
        // restores one that also matches subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        // secure() and httpOnly() take no argument, so a false flag just leaves the builder
        // unchanged.
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        decodedCookie = builder.build();
    }
}
