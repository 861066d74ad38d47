/*
 * Base value object whose equals runs three checks in turn, each able to decide or pass on:
 * identity and exact runtime class, then the fundamental id, then the subclass's business key.
 * hashCode combines the class hash with the business key hash and leaves the id out, so the hash
 * does not change when an id is assigned later.
 */
package com.landetia.wx.model.client;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.Random;

public abstract class ClientValueObject implements IsSerializable, Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * Per-instance generator, used only by getIdHashCode for objects without an id.
   */
  private final Random random = new Random();

  @Override
  public boolean equals(Object obj)
  {
    boolean tempVal = false;

    // A null or non-ClientValueObject argument is never equal.
    if (obj != null && obj instanceof ClientValueObject)
    {
      Boolean tempBaseVal = hasBaseEquality(obj);

      if (tempBaseVal == null)
      {
        ClientValueObject tempVO = (ClientValueObject) obj;
        tempBaseVal = hasFundamentalEquality(tempVO);

        if (tempBaseVal == null)
        {
          tempBaseVal = businessKeyEquality(tempVO);
        }
      }

      tempVal = tempBaseVal;
    }

    return tempVal;
  }

  /**
   * Returns true for the same reference, false when runtime classes differ (so a subclass instance
   * never equals a parent instance), and null to let the next check decide.
   */
  protected Boolean hasBaseEquality(Object obj)
  {
    Boolean tempVal = null;

    if (obj == this)
    {
      tempVal = true;
    }
    else if (obj.getClass() != getClass())
    {
      tempVal = false;
    }

    return tempVal;
  }

  protected Boolean hasFundamentalEquality(ClientValueObject anotherVO)
  {
    Boolean tempVal = null;

    Object tempMyFundId = getFundamentalId();
    Object tempYourFundId = anotherVO.getFundamentalId();

    // Only different ids decide (false). If either side has no id yet (see isNew), or both have the
    // same id, this returns null and the business key decides, as the hash code follows it.
    if (tempMyFundId != null && tempYourFundId != null && !tempMyFundId.equals(tempYourFundId))
    {
      tempVal = false;
    }

    return tempVal;
  }

  public boolean isForFundamentalId(Object anObject)
  {
    return getFundamentalId() != null && getFundamentalId().equals(anObject);
  }

  public boolean isNew()
  {
    return getFundamentalId() == null;
  }

  protected abstract Object getFundamentalId();

  protected abstract boolean businessKeyEquality(ClientValueObject anotherVO);

  @Override
  public int hashCode()
  {
    int tempHashVal = baseHashCode();

    tempHashVal += getBusinessKeyHashCode();

    return tempHashVal;
  }

  /**
   * Hash of the id, or, while isNew is true, a new random number on every call, so two calls on
   * the same object can differ.
   */
  protected int getIdHashCode()
  {
    int tempValue;
    if (getFundamentalId() != null)
    {
      tempValue = getFundamentalId().hashCode();
    }
    else
    {
      tempValue = random.nextInt();
    }

    return tempValue;
  }

  protected int baseHashCode()
  {
    return getClass().hashCode();
  }

  protected abstract int getBusinessKeyHashCode();

  /**
   * Null-safe comparison for subclass business keys: two nulls are equal, null and non-null are
   * not.
   */
  protected boolean businessKeyEquality(String aFirstValue, String aSecondValue)
  {
    return (aFirstValue == null) ? aSecondValue == null : aFirstValue.equals(aSecondValue);
  }

  /**
   * Object's identity hash, ignoring the class and business-key hash used above.
   */
  protected int getDefaultSystemHashCode()
  {
    return super.hashCode();
  }

  protected boolean defaultEquals(Object obj)
  {
    return super.equals(obj);
  }
}
