/*
 * Emulates a fixed run of three x86 instructions in protected mode as one block: increment the
 * byte at DS:6829, subtract 1 from that same byte to set flags without storing the result, then a
 * conditional short jump taken on zero. execute passes values through local variables and the
 * static microcode helpers, and writes flags to the Processor once per exit path. It moves eip
 * either to the block end (11 bytes) or to the start of whichever instruction faulted.
 * getMicrocodes and getPositions are parallel 23-entry arrays pairing each microcode with the byte
 * offset where its instruction ends, and getDisplayString prints the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1592940510
extends
	ProtectedModeTemplateBlock
{

    public FAST_PM__1592940510()
    {
        super();
    }

    /**
     * Every return path, including the three fault exits, returns 3, matching getX86Count.
     */
    public int execute(final Processor cpu)
    {
    	Segment ds, load_seg0, load_seg1;
    	int addr0, reg0, value, reg1, reg2, result, temp_eip;
    	boolean oflag, sflag, zflag, aflag, pflag, cflag;

    	ds = cpu.ds;
    	load_seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
    		ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 6829));
    	try
    	{
			// Read and write share one try, so a fault on either leaves eip at the block start;
			// the incremented byte is stored here, but its flags are held back.
			reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(load_seg0, addr0);
    		ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(load_seg0, addr0, ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
    	}
    	catch (ProcessorException e)
    	{
	        // No instruction has completed, so eip stays on the first one before the fault is
	        // handed to the processor.
	        cpu.eip += 0;
	   		cpu.handleProtectedModeException(e);
	        return 3;
    	}


    	// ---- PREVIOUS INSTRUCTION COMPLETE ----

    	load_seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
    		ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 6829));
    	try
    	{
    		// Rereads the byte just stored, so value is the incremented byte.
    		value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(load_seg1, addr0);
    	}
    	catch (ProcessorException e)
    	{
    		// the increment's flags are only committed when the following load faults
    		oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
    	    sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
    	    zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
    	    aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
    	    pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
	    	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
    			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 6829));
    	// No carry flag is written here, matching INC, which leaves CF unchanged.
    	cpu.setOverflowFlag(oflag);
    	cpu.setSignFlag(sflag);
    	cpu.setZeroFlag(zflag);
    	cpu.setAuxiliaryCarryFlag(aflag);
    	cpu.setParityFlag(pflag);
    	
	        // 4 is the length of the first instruction, so eip lands on the second, the one that
	        // faulted; getPositions records the same boundary.
	        cpu.eip += 4;
	   		cpu.handleProtectedModeException(e);
	        return 3;
    	}

        // Starting from the block end makes the jump offset relative to the following instruction;
        // if the jump is not taken, the block exits at eip + 11.
        temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        // Example: the byte was 0 and the increment made it 1, so result is 0 and zflag is true,
        // and the jump applies its offset reg0 = 3.
        result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, reg1);
	    // Only the zero flag is needed before the jump; the remaining SUB flags are derived
	    // separately on the fault path and on the normal path.
	    zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(result);
        try
        {
	    	temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cpu.cs, temp_eip, reg0, zflag);
        }
        catch (ProcessorException e)
        {
        	// The compare finished before the jump faulted, so its full flag set, carry included,
        	// is committed.
        	cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result);
    		pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result);
    		// reg2 keeps the original operand, which the auxiliary and overflow computations need
    		// alongside result and reg1.
    		reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
    		aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
    		sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result);
    		oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
    		addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    	cpu.setOverflowFlag(oflag);
    	cpu.setSignFlag(sflag);
    	cpu.setZeroFlag(zflag);
    	cpu.setAuxiliaryCarryFlag(aflag);
    	cpu.setParityFlag(pflag);
    	cpu.setCarryFlag(cflag);
        	
	        // 9 is the end of the compare, leaving eip on the jump instruction.
	        cpu.eip += 9;
	   		cpu.handleProtectedModeException(e);
	        return 3;
        }
        // On the normal path the SUB flags overwrite every flag the INC would have set, so the INC
        // flags never need writing here.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result);
    	pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result);
    	reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
    	aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
    	sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result);
    	oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
    	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    	cpu.setOverflowFlag(oflag);
    	cpu.setSignFlag(sflag);
    	cpu.setZeroFlag(zflag);
    	cpu.setAuxiliaryCarryFlag(aflag);
    	cpu.setParityFlag(pflag);
    	cpu.setCarryFlag(cflag);
    	// eip is committed last, after the flags, so it moves past the block only once all three
    	// instructions have finished.
    	cpu.eip = temp_eip;
    	return 3;
	}

    public int getX86Length()
    {
        // Total byte length of the three instructions; it equals the last entry of getPositions
        // and the length used in the eip update.
        return 11;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Entries 2 and 11 hold the 6829 address immediate used by the two memory instructions.
        int[] microcodes = new int[23];
        microcodes[0] = 14;
        microcodes[1] = 49;
        microcodes[2] = 6829;
        microcodes[3] = 1;
        microcodes[4] = 22;
        microcodes[5] = 54;
        microcodes[6] = 66;
        microcodes[7] = 151;
        microcodes[8] = 0;
        microcodes[9] = 14;
        microcodes[10] = 49;
        microcodes[11] = 6829;
        microcodes[12] = 1;
        microcodes[13] = 22;
        microcodes[14] = 26;
        microcodes[15] = 1;
        microcodes[16] = 16;
        microcodes[17] = 44;
        microcodes[18] = 0;
        microcodes[19] = 2;
        microcodes[20] = 8;
        microcodes[21] = 3;
        microcodes[22] = 45;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Entry i gives the byte offset where the instruction owning microcode i ends: entries 0
        // to 8 end at 4, entries 9 to 18 at 9, and entries 19 to 22 at 11.
        int[] positions = new int[23];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 9;
        positions[12] = 9;
        positions[13] = 9;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 9;
        positions[19] = 11;
        positions[20] = 11;
        positions[21] = 11;
        positions[22] = 11;
        return positions;
    }

    public String getDisplayString()
    {
        StringBuilder dString = new StringBuilder();
        // A header from toString, then one "index: value" line per microcode.
        dString.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
        {
            dString.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return dString.toString();
    }
}
