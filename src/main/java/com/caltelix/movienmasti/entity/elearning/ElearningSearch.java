/*
 * Gson target for a search response whose "learning" array becomes a list of LearningDatum items.
 * The list stays null when the key is absent, and toString then prints "null" for it.
 */
package com.caltelix.movienmasti.entity.elearning;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ElearningSearch{

	@SerializedName("learning")
	private List<LearningDatum> learning;

	public List<LearningDatum> getLearning(){
		return learning;
	}

	public void setLearning(List<LearningDatum> learning){
		this.learning = learning;
	}

	@Override
 	public String toString(){
		return 
			"ElearningSearch{" + 
			"learning = '" + learning + '\'' + 
			"}";
		}
}
