package com.hyphenate.chat;

/**
 * Stand-in for the IM SDK's EMOptions, the options EMClient is started with. The in-memory IM
 * service of this stand-in takes none.
 */
public class EMOptions {
}
