/*
 * Runs a fixed sequence of five real-mode x86 instructions, 14 bytes long, as one compiled block.
 * The sequence clears AX by XORing it with itself, loads ES from the word at SS:BP-2, ANDs the
 * byte at ES:SI+5 with an immediate, sets flags from AX ANDed with itself, and takes a short jump
 * on the zero flag. execute does both memory accesses before it writes any CPU state. Each fault
 * path commits only the instructions that come before the faulting one. The microcode and position
 * tables describe the same block, and getDisplayString lists the microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1641667246 extends RealModeTemplateBlock {

    /**
     * Returns 5, the instruction count, on every path, including both fault paths after the
     * exception has been handed to the CPU.
     */
    public int execute(Processor cpu) {
        Segment ssSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // Stack-segment offset BP-2, passed through the 16-bit address mask before the word is
        // loaded.
        int stackAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,cpu.ebp),-2));
        Segment newEs;
        try
        {
            // The new ES is kept in a local and only written to cpu.es once the byte store has
            // succeeded or in the second fault handler, so a fault here leaves ES untouched.
            newEs = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ssSegment,stackAddr),cpu.es);
        }
        catch(ProcessorException e)
        {
            int tempInt4, tempInt5;
            boolean cf, pf, zf, sf, of;
            // The ES load faulted, so only the XOR of AX with itself is committed: AX gets its
            // result, the CPU gets its flags, and eip advances 2 bytes to the faulting instruction
            // before the exception is raised.
            tempInt5 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(tempInt4=cpu.eax,RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tempInt4),RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(tempInt4)));
            cf=RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            pf=RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tempInt4),RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(tempInt4)));
            zf=RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tempInt4),RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(tempInt4)));
            sf=RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tempInt4),RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(tempInt4)));
            of=RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,cpu.ebp),-2));
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.eax=tempInt5;
            cpu.eip+=2;
            cpu.handleRealModeException(e);
            return 5;
        }
        Segment esSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(newEs);
        // ES:SI+5 is addressed through the freshly loaded ES rather than cpu.es, because the move
        // into ES comes earlier in the block.
        int byteAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),cpu.esi),5));
        try {
            // Read-modify-write of one byte: load it, AND it with the immediate -65, and store it
            // back to the same address. A fault in either the read or the write lands in the
            // handler below.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(
                esSegment
                ,byteAddr
                ,RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(esSegment,byteAddr),RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-65)));
        } catch (ProcessorException e) {
            int tempInt4, tempInt5;
            boolean cf, pf, zf, sf, of;
            // The byte access faulted, so the XOR and the ES load are both committed, and eip
            // moves 5 bytes to the start of the AND instruction before the exception is handled.
            tempInt5 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(tempInt4=cpu.eax,RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tempInt4),RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(tempInt4)));
            cf=RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            pf=RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tempInt4),RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(tempInt4)));
            zf=RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tempInt4),RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(tempInt4)));
            sf=RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tempInt4),RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(tempInt4)));
            of=RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            cpu.es=newEs;
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.eax=tempInt5;
            cpu.eip+=5;
            cpu.handleRealModeException(e);
            return 5;
        }

        int tempInt4, tempInt5;
        // Success path: AX takes the XOR result, and that value feeds the flag test that follows.
        tempInt5 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(tempInt4=cpu.eax,RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tempInt4),RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(tempInt4)));
        boolean cf, pf, zf, sf, of;
        int andint;
        // The fall-through address is eip plus the block's 14 bytes, and the JZ adds the
        // displacement 5 when the zero flag from AX AND AX is set. For example, starting at eip
        // 0x100 the next eip is 0x113 if the jump is taken and 0x10E otherwise. The AND result is
        // used only for flags; AX keeps tempInt5.
        int newEip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,14), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5),zf=RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(andint=RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tempInt5),RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(tempInt5))));
        cf=RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        pf=RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(andint);
        sf=RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(andint);
        of=RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // CPU state is written only here, after both memory accesses have succeeded.
        cpu.es=newEs;
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        cpu.eip=newEip;
        cpu.eax=tempInt5;
        return 5;
    }

    /**
     * Byte length of the five instructions. It must match the 14 passed to the eip update in
     * execute and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 14;
    }

    /**
     * Must equal the value execute returns.
     */
    public int getX86Count()
    {
        return 5;
    }

    /**
     * Thirty-three microcode values, paired index by index with the entries of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[33];
        codes[0] = 6;
        codes[1] = 63;
        codes[2] = 41;
        codes[3] = 12;
        codes[4] = 50;
        codes[5] = 5;
        codes[6] = 7;
        codes[7] = 3;
        codes[8] = -2;
        codes[9] = 1;
        codes[10] = 9;
        codes[11] = 55;
        codes[12] = 0;
        codes[13] = 59;
        codes[14] = 43;
        codes[15] = 3;
        codes[16] = 5;
        codes[17] = 1;
        codes[18] = 22;
        codes[19] = 26;
        codes[20] = -65;
        codes[21] = 57;
        codes[22] = 66;
        codes[23] = 39;
        codes[24] = 0;
        codes[25] = 6;
        codes[26] = 63;
        codes[27] = 57;
        codes[28] = 50;
        codes[29] = 2;
        codes[30] = 8;
        codes[31] = 5;
        codes[32] = 45;
	return codes;
    }

    /**
     * For each microcode, the byte offset within the block at which its instruction ends. The five
     * distinct values 2, 5, 10, 12 and 14 match the instruction count, and the fault handlers' eip
     * advances of 2 and 5 equal the first two of them.
     */
    public int[] getPositions()
    {
        int[] indices = new int[33];
	indices[0] = 2;
	indices[1] = 2;
	indices[2] = 2;
	indices[3] = 2;
	indices[4] = 2;
	indices[5] = 5;
	indices[6] = 5;
	indices[7] = 5;
	indices[8] = 5;
	indices[9] = 5;
	indices[10] = 5;
	indices[11] = 5;
	indices[12] = 5;
	indices[13] = 10;
	indices[14] = 10;
	indices[15] = 10;
	indices[16] = 10;
	indices[17] = 10;
	indices[18] = 10;
	indices[19] = 10;
	indices[20] = 10;
	indices[21] = 10;
	indices[22] = 10;
	indices[23] = 10;
	indices[24] = 10;
	indices[25] = 12;
	indices[26] = 12;
	indices[27] = 12;
	indices[28] = 12;
	indices[29] = 14;
	indices[30] = 14;
	indices[31] = 14;
	indices[32] = 14;
	return indices;
    }

    /**
     * Builds one header line from toString, then one "index: code" line per microcode, for example
     * "0: 6".
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString() + '\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            builder.append(i + ": " + ucodes[i] + '\n');
        return builder.toString();
    }
}
