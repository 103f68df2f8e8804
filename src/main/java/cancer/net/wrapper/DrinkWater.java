/*
 * Holds one water-drinking setup: a record id, weight and its unit, wake-up and bed times, a
 * drinking interval, a time to drink, a date and a quantity. Every value is a string that starts
 * empty, so numeric fields such as weight, interval or quantity must be parsed by the caller.
 * Parsing a field never set, for example Integer.parseInt(getDrinkinterval()), throws
 * NumberFormatException.
 */
package cancer.net.wrapper;

public class DrinkWater {
	
	String did="";
	String weight="";
	String weight_type="";
	/**
	 * Wake and bed times are stored as whatever text the setter received; nothing here parses them
	 * or checks that waking comes before bedtime.
	 */
	String iwakeuptime="";
	String igotobedtime="";
	String drinkinterval="";
	String drink_water_at_time="";
	String current_date="";
	/**
	 * Text like the other fields, so "250" and an empty value both pass through unchanged; any
	 * unit goes with the caller's convention.
	 */
	String water_quantity="";
	public String getWater_quantity() {
		return water_quantity;
	}
	public void setWater_quantity(String water_quantity) {
		this.water_quantity = water_quantity;
	}
	public String getDid() {
		return did;
	}
	public void setDid(String did) {
		this.did = did;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public String getWeight_type() {
		return weight_type;
	}
	public void setWeight_type(String weight_type) {
		this.weight_type = weight_type;
	}
	public String getIwakeuptime() {
		return iwakeuptime;
	}
	public void setIwakeuptime(String iwakeuptime) {
		this.iwakeuptime = iwakeuptime;
	}
	public String getIgotobedtime() {
		return igotobedtime;
	}
	public void setIgotobedtime(String igotobedtime) {
		this.igotobedtime = igotobedtime;
	}
	public String getDrinkinterval() {
		return drinkinterval;
	}
	public void setDrinkinterval(String drinkinterval) {
		this.drinkinterval = drinkinterval;
	}
	public String getDrink_water_at_time() {
		return drink_water_at_time;
	}
	public void setDrink_water_at_time(String drink_water_at_time) {
		this.drink_water_at_time = drink_water_at_time;
	}
	public String getCurrent_date() {
		return current_date;
	}
	public void setCurrent_date(String current_date) {
		this.current_date = current_date;
	}

}
