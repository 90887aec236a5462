package com.obdanex;

/**
 * Simple bean for standard DOCUMENT properties where there is only an attribute 
 * and value part. Constructors will put empty values as the defaults.
 */
public final class Properties
{
	// Class instances
	private String propertyAttribute;
	private String propertyValue;

	/**
	 * Default constructor.
	 */
	public Properties()
	{
		// Both fields start as empty strings, so a new instance returns "" rather than null from
		// either getter until a setter is called.
		this.propertyAttribute = "";
		this.propertyValue = "";
	}

	/**
	 * Getter for the propertyAttribute instance.
	 * 
	 * @return String instance.
	 */
	public String getPropertyAttribute()
	{
		return propertyAttribute;
	}

	/**
	 * Setter for the propertyAttribute instance.
	 * 
	 * @param propertyAttribute
	 *            A String instance.
	 */
	public void setPropertyAttribute(String propertyAttribute)
	{
		// The argument is stored as given; passing null makes getPropertyAttribute return null.
		this.propertyAttribute = propertyAttribute;
	}

	/**
	 * Getter for the propertyValue instance.
	 * 
	 * @return String instance.
	 */
	public String getPropertyValue()
	{
		return propertyValue;
	}

	/**
	 * Setter for the propertyValue instance.
	 * 
	 * @param propertyValue
	 *            String instance.
	 */
	public void setPropertyValue(String propertyValue)
	{
		// The argument is stored as given; passing null makes getPropertyValue return null.
		this.propertyValue = propertyValue;
	}
}
