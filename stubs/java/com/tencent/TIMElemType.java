// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

public enum TIMElemType {
    Text, Image, GroupTips, GroupSystem, SNSTips
}
