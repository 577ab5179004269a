package com.lordarel;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The data manager bean
 */
public class HMApplication$DataManager {
    /**
     * Shared across threads. The two maps are concurrent, but currentList is a plain ArrayList.
     */
    public static ArrayList currentList = new ArrayList();
    public static ConcurrentHashMap newsMap = new ConcurrentHashMap();
    public static ConcurrentHashMap topNewsMap = new ConcurrentHashMap();
}
