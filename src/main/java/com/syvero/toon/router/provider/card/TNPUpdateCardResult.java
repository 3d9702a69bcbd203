package com.syvero.toon.router.provider.card;

/**
 * 更新名片的结果(调用方只看成功与否)
 */
public class TNPUpdateCardResult {
}
