package com.landetia.fire.datasrc;

/**
 * A source of T values pushed to Receivers. start() and interrupt() drive the lifecycle.
 * shouldTerminate() says whether production is meant to finish on its own, while isAlive() says
 * whether it runs now. hasFailure() and getFailure() are independent of liveness, so a producer
 * can be alive and failed at once. ProducerAdapter.run(Producer) starts one if needed and blocks
 * until it is no longer alive.
 */
public interface Producer<T>
{
   /**
    * Add a receiver, if not present.
    * 
    * @param receiver
    */
   public void addListener(Receiver<T> receiver);

   /**
    * Removing a receiver, if present.
    * 
    * @param receiver the receiver to remove, may <code>null</code>
    */
   public void removeListener(Receiver<T> receiver);

   /**
    * Start producing received.
    * <p>
    * Producing may not start until the next time this producer receives the scheduler.
    */
   public void start();

   /**
    * Interrupt the producer.
    * <p>
    * If a producer is producing, this may result in interruption of all the receivers in the middle
    * of receiving data. Or, if waiting more data to produce, this may cause the producer to stop
    * producing.
    * <p>
    * A producer may internally switch in the FAILED state. A FAILED producer will not restart again
    * on its own.
    */
   public void interrupt();

   /**
    * Check if the producer should terminate production. A producer that should be ended is either
    * FAILED or intentionally has completed its production of all data.
    *
    * @return <code>true</code> if the producer should terminate, <code>false</code> otherwise.
    */
   public boolean shouldTerminate();

   /**
    * Check if the producer is alive/producing.
    * <p>
    * A dead producer is NOT producing. The producer may be shutting down, reading
    *
    * @return <code>true</code> if the producer is producing, <code>false</code> otherwise.
    * @see #shouldTerminate()
    */
   public boolean isAlive();

   /**
    * Check if the producer has a failing in producing.
    * <p>
    * When this condition is true, it does not mean the producer is not producing. The producer will
    * continue to produce data, but somewhere in that production process a problem was found.
    *
    * @return a problem was detected, <code>false</code> otherwise.
    * @see #getFailure()
    */
   public boolean hasFailure();

   /**
    * The last exception that was encountered by the producer that it is producing.
    * <p>
    * This method will return the exception, but the exception may not be the original sender or may
    * not of the actual type. The exception may nested to communicate the cause of the problem
    * enumerated by this producer.
    *
    * @return <code>null</code> is no failure was found, or {@link #hasFailure()} is
    *         <code>false</code>; otherwise the problem encountered during production. If the
    *         exception can be stopped by interrupting this producer, the exception is
    *         {@link InterruptedException}.
    */
   public Exception getFailure();
}
