package com.graphhopper.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the routing library's list of instructions.
 */
public class InstructionList
{
	private final List<Instruction> instructions = new ArrayList<Instruction>();

	public void add(Instruction instruction)
	{
		instructions.add(instruction);
	}

	/** The number of instructions. */
	public int a()
	{
		return instructions.size();
	}

	public Instruction a(int index)
	{
		return instructions.get(index);
	}
}
