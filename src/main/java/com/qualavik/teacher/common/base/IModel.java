package com.qualavik.teacher.common.base;

/**
 * MVP MODEL接口
 */
public interface IModel {
}
