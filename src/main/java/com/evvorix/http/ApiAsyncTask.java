package com.evvorix.http;

/**
 * A server call that runs on its own thread once started.
 */
public abstract class ApiAsyncTask extends Thread implements ApiRequestTask {
}
