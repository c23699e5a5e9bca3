package org.jivesoftware.smack.util;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class AttributeHelper implements Serializable
{
	private static final long serialVersionUID = 1L;
	private HashMap<String, String> mapAttribute;

	public AttributeHelper()
	{
	}

	public AttributeHelper(XmlPullParser parser)
	{
		this.parserAttribute(parser);
	}

	public AttributeHelper(AttributeHelper attris)
	{
		this.addAttributesByAttrs(attris);
	}

	public final void parserAttribute(XmlPullParser parser)
	{
		int count = parser.getAttributeCount();
		if (count > 0)
		{
			if (null == mapAttribute)
			{
				mapAttribute = new HashMap<String, String>();
			}
			for (int ii = 0; ii < count; ii++)
			{
				mapAttribute.put(parser.getAttributeName(ii), parser.getAttributeValue(ii));
			}
		}
	}

	public final void addAttributesByAttrs(AttributeHelper attris)
	{
		this.addAttributes(attris.mapAttribute);
	}

	/**
	 * 增加属性
	 * 
	 * @param name
	 *            名称
	 * @param value
	 *            值
	 */
	public final void addAttribute(String name, String value)
	{
		if (null == name || 0 == name.length())
		{
			return;
		}
		
		if (null == value)
		{
			return;
		}

		if (null == mapAttribute)
		{
			mapAttribute = new HashMap<String, String>();
		}
		
		mapAttribute.put(name, value);
	}

	public final void addAttributes(Map<String, String> props)
	{
		if (props == null)
		{
			return;
		}
		
		if (null == mapAttribute)
		{
			mapAttribute = new HashMap<String, String>();
		}
		
		mapAttribute.putAll(props);
	}

	/**
	 * Removes an attribute. Does nothing if the attribute does not exist.
	 * 
	 * @param name
	 *            the name of the attribute
	 */
	public final void removeAttribute(String name)
	{
		if (null != mapAttribute)
		{
			mapAttribute.remove(name);
		}
	}

	/**
	 * Returns an unmodifiable collection of the names of all the attributes.
	 * 
	 * @return all the names of attributes.
	 */
	public final Collection<String> getAttributeNames()
	{
		if (null == mapAttribute)
		{
			return Collections.emptySet();
		}
		
		return Collections.unmodifiableCollection(mapAttribute.keySet());
	}

	/**
	 * Returns the value of a attribute, or <tt>null</tt> if the attributes does not exist.
	 * 
	 * @param name
	 *            the name of the attribute.
	 * @return the value of a attribute.
	 */
	public final String getAttributeValue(String name)
	{
		if (null == mapAttribute)
		{
			return null;
		}
		
		return mapAttribute.get(name);
	}

	/**
	 * 返回所有属性字符串
	 * 
	 * @return String xml格式的属性列表
	 */
	public final String toAttributeXml()
	{
		if (null == mapAttribute)
		{
			return "";
		}
		
		StringBuilder buf = new StringBuilder();
		for (String name : getAttributeNames())
		{
			buf.append(" ").append(name).append("=\"").append(
					StringUtils.escapeForXML(getAttributeValue(name))).append("\"");
		}
		
		return buf.toString();
	}
}
