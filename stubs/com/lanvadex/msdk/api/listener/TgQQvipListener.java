/*
 * Stand-in for the aggregator framework that loads ChangYu (the host): the QQ membership listener,
 * which ChangYu never calls.
 */
package com.lanvadex.msdk.api.listener;

public interface TgQQvipListener {
}
