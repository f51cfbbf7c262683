/*
 * Socket observer that turns each text message into an object of the subclass's type argument with
 * Gson. Parsing runs on the IO scheduler and `onResult` is called on the Android main thread. The
 * target type is read from the generic superclass when the object is constructed, so it must be
 * created as a parameterized subclass, such as an anonymous `new JsonObserver<Foo>() {…}`.
 * Messages that fail to parse are printed and dropped.
 */
package com.peltario;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsonObserver<T> extends SocketObserver {
    /**
     * One Gson instance is shared by every observer.
     */
    private final static Gson gson = new Gson();
    protected Type type;

    public JsonObserver() {
        resolveType();
    }

    /**
     * Only the immediate superclass is inspected: for `class A extends JsonObserver<Foo>` it
     * yields `Foo`, while a raw subclass yields a plain `Class` and construction fails.
     */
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
        Observable.just(text)
                .map(new Function<String, T>() {
                    @Override
                    public T apply(String s) throws Exception {
                        try {
                            return gson.fromJson(s, type);
                        } catch (JsonSyntaxException e) {
                            // the payload may be a JSON string that wraps the actual JSON
                            s = gson.fromJson(s, String.class);
                            return gson.fromJson(s, type);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T result) throws Exception {
                        onResult(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A message that can't be parsed is dropped; the socket stays open.
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Called on the main thread once for each message that parses successfully.
     */
    protected abstract void onResult(T result);
}
