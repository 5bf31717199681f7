/*
 * Stand-in for the aggregator framework that loads ChangYu (the host): its init settings, which
 * ChangYu only hands back to it.
 */
package com.lanvadex.msdk.api;

public class InitBeanmayi {
}
