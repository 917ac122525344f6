package com.edu24.data.server.response;

/**
 * Answer to a play-log upload; status code 0 means it was stored.
 */
public class SaveVideoLogRes extends BaseRes {
}
