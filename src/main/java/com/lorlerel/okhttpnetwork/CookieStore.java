/*
 * Cookie jar for OkHttp that keeps cookies in memory, keyed by host name. Saving replaces
 * same-named cookies, and loading returns only unexpired cookies that match the URL. Both methods
 * lock the instance.
 */
package com.lorlerel.okhttpnetwork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies that each host sets and sends them back to it while they last.
 */
public class CookieStore implements CookieJar {
	private final Map<String, List<Cookie>> cookies = new HashMap<String, List<Cookie>>();

	@Override
	public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
		List<Cookie> kept = cookies.get(url.host());
		if (kept == null) {
			kept = new ArrayList<Cookie>();
			cookies.put(url.host(), kept);
		}
		for (Cookie cookie : received) {
			// Removes every kept cookie with this name before adding it, so a host keeps at most
			// one cookie per name; a second "sid" replaces the first.
			for (Iterator<Cookie> it = kept.iterator(); it.hasNext();) {
				if (it.next().name().equals(cookie.name())) {
					it.remove();
				}
			}
			kept.add(cookie);
		}
	}

	@Override
	public synchronized List<Cookie> loadForRequest(HttpUrl url) {
		List<Cookie> matching = new ArrayList<Cookie>();
		List<Cookie> kept = cookies.get(url.host());
		if (kept != null) {
			for (Cookie cookie : kept) {
				if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
					matching.add(cookie);
				}
			}
		}
		return matching;
	}
}
