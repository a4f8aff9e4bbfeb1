// Stands in for the analytics SDK's start failure (com.tencent.stat.MtaSDkException).
package com.tencent.stat;

public class MtaSDkException extends Exception {
}
