package com.peltario;

import a.a.d.g;
import a.a.d.h;
import a.a.l;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsonObserver<T> extends SocketObserver {
    private final static Gson gson = new Gson();
    protected Type type;

    public JsonObserver() {
        resolveType();
    }

    private void resolveType() {
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof Class) {
            throw new RuntimeException("No generics found!");
        }
        type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onMessage(String text) {
        l.just(text)
                .map(new h<String, T>() {
                    @Override
                    public T a(String s) throws Exception {
                        try {
                            return gson.fromJson(s, type);
                        } catch (JsonSyntaxException e) {
                            // the payload may be a JSON string that wraps the actual JSON
                            s = gson.fromJson(s, String.class);
                            return gson.fromJson(s, type);
                        }
                    }
                })
                .subscribeOn(a.a.i.a_2.b())
                .observeOn(a.a.a.b.a_2.a())
                .subscribe(new g<T>() {
                    @Override
                    public void a(T result) throws Exception {
                        onResult(result);
                    }
                });
    }

    protected abstract void onResult(T result);
}
