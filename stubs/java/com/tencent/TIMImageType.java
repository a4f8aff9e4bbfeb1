// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

public enum TIMImageType {
    Original, Thumb, Large
}
