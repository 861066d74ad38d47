package com.landetia.fire.datasrc;

/**
 * start and end default to doing nothing, so only process must be implemented. ProducerAdapter
 * calls start on every listener when production begins. It calls process for each non-null item
 * while started, then calls end once with the recorded failure, or null. A receiver returning
 * false from process is dropped from the listeners.
 */
public interface Receiver<T>
{
   public default void start()
   {

   }

   /**
    * Process data provided by some producer.
    * <p>
    * An {@link Receiver} supports a {@link Producer#shouldTerminate()} with their
    * {@link Producer#start()} life cycles of {@link Receiver}. Thus, a {@link Receiver} could be
    * received by multiple producers, even at the same time.
    *
    * @param data the data to be processed
    * @return If <code>true</code> it indicates data was successfully processed and further data
    *         notification can continue. When <code>false</code> {@link #end(Throwable)} is called
    *         where by further data no longer will be sent.
    */
   public boolean process(T data);

   /**
    * Notifies this {@link Receiver} that it should NOT expect to process anymore data.
    * <p>
    * Depending on the producer of {@link T}, they may use some multi-subscription model for
    * {@link Receiver#process(Object)}. So no requirements can be assumed in how the {@link T} is
    * used after passing it on or how many {@link Thread} invoke {@link Receiver#process(Object)}.
    *
    * @param failure If <code>null</code> it indicates the data has been completely processed and no
    *                more data will be sent. Completely processed does NOT imply an successful
    *                outcome. Otherwise, the data being sent may has stopped due to exception
    *                detailed by the failure.
    */
   public default void end(Throwable failure)
   {

   }
}
