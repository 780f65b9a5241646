package com.brarofen.mariosdk.plugin.apk.view.model;

/**
 * @param <S> 源数据类型
 * @param <T> 目标数据类型
 */
public interface FetcherModelConverter<S, T> extends Converter<S, T>, Unifiable {

}
