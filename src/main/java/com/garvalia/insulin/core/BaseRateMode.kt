package com.garvalia.insulin.core

/** 基础速率模式，对应 BaseRate 包的 mod 1 和 2 */
enum class BaseRateMode { MODE1, MODE2 }
