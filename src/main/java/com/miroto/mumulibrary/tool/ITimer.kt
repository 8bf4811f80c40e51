package com.miroto.mumulibrary.tool

/**
 * 计时器
 */
interface ITimer
