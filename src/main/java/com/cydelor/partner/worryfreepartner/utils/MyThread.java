package com.cydelor.partner.worryfreepartner.utils;

/**
 * Task for a playback progress thread. It carries no work of its own; the adapter that builds one
 * replaces its thread before starting any progress loop.
 */
public class MyThread implements Runnable {

    @Override
    public void run() {
    }
}
