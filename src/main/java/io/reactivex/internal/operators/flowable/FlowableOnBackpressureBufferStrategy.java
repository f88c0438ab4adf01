/*
 * Buffers items from an upstream that is asked for everything, and hands them to the downstream
 * only as it requests them. Once the deque holds bufferCapacity items, overflowStrategy decides
 * what a new item does. It either replaces the newest buffered item or evicts the oldest, then
 * runs the optional onOverflow action. Otherwise upstream is cancelled with
 * MissingBackpressureException. All emission goes through drain, which the subscriber's
 * AtomicInteger value serializes across onNext, request, onError, onComplete and cancel.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.BackpressureOverflowStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.functions.Action;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class FlowableOnBackpressureBufferStrategy<T> extends AbstractFlowableWithUpstream<T, T> {
    final long bufferCapacity;
    final Action onOverflow;
    final BackpressureOverflowStrategy overflowStrategy;

    public FlowableOnBackpressureBufferStrategy(Flowable<T> flowable, long capacity, Action onOverflow, BackpressureOverflowStrategy overflowStrategy) {
        super(flowable);
        this.bufferCapacity = capacity;
        this.onOverflow = onOverflow;
        this.overflowStrategy = overflowStrategy;
    }

    protected void subscribeActual(Subscriber<? super T> s) {
        this.source.subscribe(new OnBackpressureBufferStrategySubscriber(s, this.onOverflow, this.overflowStrategy, this.bufferCapacity));
    }

    /**
     * The inherited AtomicInteger counts pending drain calls: the caller that moves it from 0 runs
     * the loop, and others only bump it so the running loop goes round again.
     */
    static final class OnBackpressureBufferStrategySubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {
        final long bufferCapacity;
        volatile boolean cancelled;
        final Action onOverflow;
        final BackpressureOverflowStrategy overflowStrategy;
        final Deque<T> deque;
        final AtomicLong requested;
        final Subscriber<? super T> downstream;
        Throwable error;
        volatile boolean done;
        Subscription upstream;

        OnBackpressureBufferStrategySubscriber(Subscriber<? super T> actual, Action onOverflow, BackpressureOverflowStrategy overflowStrategy, long bufferCapacity) {
            this.downstream = actual;
            this.onOverflow = onOverflow;
            this.overflowStrategy = overflowStrategy;
            this.bufferCapacity = bufferCapacity;
            this.requested = new AtomicLong();
            this.deque = new ArrayDeque();
        }

        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe(this);
                // Unbounded request: the deque, not upstream, absorbs the gap between upstream
                // speed and downstream demand.
                s.request(Long.MAX_VALUE);
            }
        }

        public void onNext(T t) {
            boolean callOnOverflow = false;
            boolean callError = false;
            if (!this.done) {
                Deque<T> dque = this.deque;
                synchronized (dque) {
                    // Compared against capacity under the deque lock, since drain polls the same
                    // deque from another thread.
                    if (dque.size() == this.bufferCapacity) {
                        switch (this.overflowStrategy) {
                            case DROP_LATEST:
                                // pollLast removes the most recently buffered item, so the new
                                // arrival takes its place at the tail.
                                dque.pollLast();
                                dque.offer(t);
                                callOnOverflow = true;
                                break;
                            case DROP_OLDEST:
                                dque.poll();
                                dque.offer(t);
                                callOnOverflow = true;
                                break;
                            default:
                                callError = true;
                                break;
                        }
                    } else {
                        dque.offer(t);
                    }
                }
                // On overflow the size stays at capacity, and drain is not called from this path.
                if (callOnOverflow) {
                    if (this.onOverflow != null) {
                        try {
                            this.onOverflow.run();
                        } catch (Throwable ex) {
                            // Non-fatal errors from onOverflow cancel upstream and end the stream
                            // with that error; fatal ones are rethrown by throwIfFatal.
                            Exceptions.throwIfFatal(ex);
                            this.upstream.cancel();
                            onError(ex);
                        }
                    }
                } else if (callError) {
                    this.upstream.cancel();
                    onError(new MissingBackpressureException());
                } else {
                    drain();
                }
            }
        }

        public void onError(Throwable t) {
            if (this.done) {
                // A second terminal signal goes to the global RxJavaPlugins handler instead of
                // downstream.
                RxJavaPlugins.onError(t);
                return;
            }
            // error is written before the volatile done, so a drain that reads done as true also
            // sees error.
            this.error = t;
            this.done = true;
            drain();
        }

        public void onComplete() {
            this.done = true;
            drain();
        }

        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(this.requested, n);
                drain();
            }
        }

        public void cancel() {
            this.cancelled = true;
            this.upstream.cancel();
            // If no drain is running, the queue is cleared here; otherwise the running loop sees
            // cancelled and clears it.
            if (getAndIncrement() == 0) {
                clearQueue(this.deque);
            }
        }

        void clearQueue(Deque<T> dque) {
            synchronized (dque) {
                dque.clear();
            }
        }

        void drain() {
            if (getAndIncrement() == 0) {
                Deque<T> dque = this.deque;
                Subscriber<? super T> subscriber = this.downstream;
                int missed = 1;
                while (true) {
                    long r = this.requested.get();
                    long e = 0;
                    while (e != r) {
                        if (this.cancelled) {
                            clearQueue(dque);
                            return;
                        }
                        // done is read before polling: if it was already true and the poll finds
                        // nothing, no more items can arrive, so completing is safe.
                        boolean d = this.done;
                        T v;
                        boolean empty;
                        synchronized (dque) {
                            v = dque.poll();
                            empty = v == null;
                        }
                        if (d) {
                            Throwable ex = this.error;
                            if (ex != null) {
                                // An error is delivered at once, and any buffered items are
                                // discarded, not emitted first.
                                clearQueue(dque);
                                subscriber.onError(ex);
                                return;
                            }
                            if (empty) {
                                subscriber.onComplete();
                                return;
                            }
                        }
                        if (empty) {
                            break;
                        }
                        subscriber.onNext(v);
                        e++;
                    }
                    // Demand is used up, yet a terminal state with an empty queue must still be
                    // signalled without waiting for another request.
                    if (e == r) {
                        if (this.cancelled) {
                            clearQueue(dque);
                            return;
                        }
                        boolean d = this.done;
                        boolean empty2;
                        synchronized (dque) {
                            empty2 = dque.isEmpty();
                        }
                        if (d) {
                            Throwable ex2 = this.error;
                            if (ex2 != null) {
                                clearQueue(dque);
                                subscriber.onError(ex2);
                                return;
                            } else if (empty2) {
                                subscriber.onComplete();
                                return;
                            }
                        }
                    }
                    if (e != 0) {
                        // Subtracts the e items sent from requested; for example, requested 5 and
                        // sent 3 leaves 2 for the next pass.
                        BackpressureHelper.produced(this.requested, e);
                    }
                    // Subtracting the misses already handled leaves the calls made meanwhile; a
                    // nonzero result means the loop runs again for them.
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                }
            }
        }
    }
}
