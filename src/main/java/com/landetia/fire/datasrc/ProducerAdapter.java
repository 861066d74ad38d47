/*
 * Base Producer that runs its work on its own thread and passes each piece of data to the
 * registered Receivers. start() launches a thread that runs run(): notifyStart, then a loop while
 * shouldRun() is true, then notifyEnd with any recorded failure. Subclasses may override run() and
 * call notifyDataToProcess for each item. The instance monitor guards the listener lists, the
 * thread and the notify flags; notifyEnd calls notifyAll on it so that threads waiting for the end
 * wake up.
 */
package com.landetia.fire.datasrc;

import java.util.ArrayList;

/**
 *
 * @param <T> the type of data produced
 */
public class ProducerAdapter<T> implements Producer<T>
{
   /**
    * Blocks the caller until the producer thread ends, checking every 50 ms; if the caller is
    * interrupted it restores the flag and returns without stopping the producer.
    */
   public static <T> void run(Producer<T> producer)
   {
      if(!producer.isAlive()) {
         producer.start();
      }
      while(producer.isAlive()) {
         try {
            Thread.sleep(50);
         } catch(InterruptedException ignore) {
            Thread.currentThread().interrupt();
            break;
         }
      }
   }

   public static LimitException createLimitException(long limit, long found)
   {
      return new LimitException(limit, found);
   }

   public static LimitException createLimitException(long limit)
   {
      // found = limit + 1 meets the LimitException requirement that found exceeds limit: a limit
      // of 10 gives 11, exceeded by 1 record.
      return createLimitException(limit, limit + 1);
   }

   public static boolean isLimitException(Exception e)
   {
      return e instanceof LimitException;
   }

   private final ArrayList<Receiver<T>> listeners = new ArrayList<Receiver<T>>();
   /**
    * Snapshot of the listeners that is iterated in place of the list itself, so receivers can be
    * removed from listeners during delivery without a ConcurrentModificationException.
    */
   private final ArrayList<Receiver<T>> notifyData = new ArrayList<Receiver<T>>();
   private final boolean doesEnd;
   /**
    * Read without the lock by hasFailure and getFailure.
    */
   private Exception failure;
   private boolean notifiedStart;
   /**
    * Together with notifiedStart, this makes the start and end notifications fire at most once per
    * run.
    */
   private boolean notifiedEnd;
   /**
    * A Thread can be started only once, so start() replaces this thread by a new one once it has
    * ended.
    */
   private Thread producer = new Thread(this::run);

   public ProducerAdapter(boolean shouldTerminate)
   {
      doesEnd = shouldTerminate;
      // Starting as true means a notifyEnd before any notifyStart does not call any receiver.
      notifiedEnd = true;
   }

   public ProducerAdapter()
   {
      this(false);
   }

   @Override
   public final void addListener(Receiver<T> receiver)
   {
      // Nulls are rejected; adding a receiver that is already registered has no effect.
      if(receiver == null) {
         throw new NullPointerException();
      }
      synchronized(this) {
         if(!listeners.contains(receiver)) {
            listeners.add(receiver);
         }
      }
   }

   @Override
   public final void removeListener(Receiver<T> receiver)
   {
      synchronized(this) {
         listeners.remove(receiver);
      }
   }

   @Override
   public final void start()
   {
      synchronized(this) {
         if(!producer.isAlive()) {
            // A restart clears the failure from the previous run; a thread that is still running
            // is left untouched.
            setFailure(null);
            // A producer thread that has finished is replaced by a new one.
            if(producer.getState() == Thread.State.TERMINATED) {
               producer = new Thread(this::run);
            }
            producer.start();
         }
      }
   }

   @Override
   public final void interrupt()
   {
      synchronized(this) {
         if(producer.isAlive()) {
            // An interruption is recorded as a failure only for producers that end on their own,
            // and never replaces a failure already set.
            if(failure == null && shouldTerminate()) {
               setFailure(
                     new InterruptedException(
                           "Producer interrupted before completion - shutting down"
                     )
               );
            }
            // In the default run() this wakes the sleep, which throws InterruptedException.
            producer.interrupt();
         }
      }
   }

   @Override
   public final boolean shouldTerminate()
   {
      return doesEnd;
   }

   @Override
   public final boolean isAlive()
   {
      synchronized(this) {
         return producer.isAlive();
      }
   }

   @Override
   public final boolean hasFailure()
   {
      return failure != null;
   }

   @Override
   public Exception getFailure()
   {
      return failure;
   }

   protected final void setFailure(Exception failure)
   {
      this.failure = failure;
   }

   /**
    * In this default loop shouldRun() becomes true after notifyStart; a producer that ends breaks
    * at once, and any other sleeps in 10 ms steps until it is interrupted.
    */
   protected void run()
   {
      notifyStart();
      Thread.yield();
      try {
         while(shouldRun()) {
            /*
             * Just in case a producer decides to not produce any data to receivers.
             */
            if(shouldTerminate()) {
               break;
            }
            Thread.sleep(10);
         }
      } catch(InterruptedException err) {
         // Keeps a failure already set by interrupt().
         if(!this.hasFailure()) {
            this.setFailure(err);
         }
         notifyEnd();
         // Catching InterruptedException clears the thread's interrupt flag, so it is set again
         // here.
         Thread.currentThread().interrupt();
         return;
      }
      notifyEnd();
   }

   protected void notifyDataToProcess(T data)
   {
      // Null data is dropped without notifying anyone.
      if(data == null) {
         return;
      }
      synchronized(this) {
         // Data that arrives before notifyStart or after notifyEnd is not delivered.
         if(notifiedStart) {
            notifyData.clear();
            notifyData.addAll(listeners);

            notifyData.forEach((receiver) -> {
               if(!receiver.process(data)) {
                  // A receiver that returns false is removed from listeners, so later data and
                  // notifyEnd skip it.
                  listeners.remove(receiver);
               }
            });
         }
      }
   }

   protected void notifyStart()
   {
      synchronized(this) {
         if(!notifiedStart) {
            notifiedEnd = false;
            notifiedStart = true;

            notifyData.clear();
            notifyData.addAll(listeners);
            notifyData.forEach(Receiver::start);
         }
      }
   }

   protected final void notifyEnd()
   {
      synchronized(this) {
         if(!notifiedEnd) {
            notifiedStart = false;
            notifiedEnd = true;

            notifyData.clear();
            notifyData.addAll(listeners);
            // Each receiver gets the recorded failure, which is null when nothing failed.
            notifyData.forEach(receiver -> receiver.end(failure));
         }
         // Runs on every call, even when the end was already notified.
         notifyAll();
      }
   }

   protected final boolean shouldRun()
   {
      // True only between notifyStart and notifyEnd.
      return notifiedStart;
   }

}
