/*
 * Runs three x86 instructions as one protected-mode block. It loads the 16-bit word at SS:[BP-20]
 * into AX, ORs it with the word at SS:[BP-22], sets the logical flags from the 16-bit result, and
 * then takes a conditional short jump of 3 bytes based on the zero flag. The execute method builds
 * every register and flag value in locals and writes them to the processor only at the end, or in
 * a catch block that commits just the instructions finished before a fault. The other getters
 * describe the same block: 8 bytes long, 3 instructions, and 23 microcodes, each tagged with the
 * byte offset of its instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__97191653 extends ProtectedModeTemplateBlock
{

    public int execute(Processor proc)
    {
        // This count is returned on every exit, including the three fault paths.
        int x86Count = 3;
        Segment tempSS;
        Segment tempCS;
        int tempEBP;
        boolean pflag;
        boolean zflag;
        boolean cflag;
        boolean oflag;
        boolean sflag;
        int tempReg0;
        int newEAX;
        int newEIP;
        int immediate0;
        Segment segNumber0;
        int addrRaw0;
        int addr0;
        int reg0;
        int value0;
        int result0;
        Segment segNumber1;
        int addrRaw1;
        int addr1;
        int reg1;
        int value1;
        tempSS = proc.ss;
        segNumber0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(tempSS);
        tempEBP = proc.ebp;
        addrRaw0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, tempEBP);
        addrRaw0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addrRaw0, -20);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrRaw0);
        try {
            // A fault here means no instruction has finished, so nothing is committed and eip
            // stays at the block start.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segNumber0, addr0);
        } catch (ProcessorException _pe) {
            // commit state up to the faulting instruction
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrRaw0);
            proc.eip += 0;
            proc.handleProtectedModeException(_pe);
            return x86Count;    
        }
        value0 = reg0;
        segNumber1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(tempSS);
        addrRaw1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addrRaw1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addrRaw1, tempEBP);
        addrRaw1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addrRaw1, -22);
        addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrRaw1);
        try {
            // A fault here comes after the first instruction has finished, so only AX is
            // committed, and eip moves 3 bytes to the start of the second instruction.
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(segNumber1, addr1);
        } catch (ProcessorException _pe) {
            // commit state up to the faulting instruction
            tempReg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(proc.eax, value0);
            addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrRaw1);
            proc.eax = tempReg0;
            proc.eip += 3;
            proc.handleProtectedModeException(_pe);
            return x86Count;    
        }
        value1 = reg1;
        // The first word is merged into EAX through the AX store, and the OR then reads AX back
        // from that merged value, so the upper half of EAX passes through unchanged.
        tempReg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(proc.eax, value0);
        result0 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tempReg0), value1);
        newEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(tempReg0, result0);
        tempCS = proc.cs;
        newEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 8);
        immediate0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        // The zero flag is computed before the jump because the jump consumes it; the remaining
        // flags are computed only once the jump has returned.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(result0);
        try {
            // The jump is checked against CS and can throw. By that point the OR has finished, so
            // the handler commits its AX and all five flags and sets eip to offset 6, where the
            // jump starts.
            newEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(tempCS, newEIP, immediate0, zflag);
        } catch (ProcessorException _pe) {
            // commit state up to the faulting instruction
            newEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(tempReg0, result0);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(result0);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(result0);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.eax = newEAX;
            proc.eip += 6;
            proc.handleProtectedModeException(_pe);
            return x86Count;
        }
        // Carry and overflow take no result argument, so their value depends only on the method
        // and not on the data.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(result0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(result0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // eip is written only on this success path, to newEIP. That is the block start plus 8, or
        // 3 bytes further when the jump is taken.
        proc.eip = newEIP;
        proc.eax = newEAX;

        return x86Count;
    }

    public int getX86Length()
    {
        // This length matches the last offset in getPositions and the 8 passed to the EIP update
        // in execute.
        return 8;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // The entries run in parallel with getPositions. The -20 and -22 entries are the same
        // displacements that execute adds to BP.
        int[] result = new int[23];
        result[0] = 5;
        result[1] = 7;
        result[2] = 3;
        result[3] = -20;
        result[4] = 1;
        result[5] = 9;
        result[6] = 12;
        result[7] = 0;
        result[8] = 6;
        result[9] = 5;
        result[10] = 7;
        result[11] = 3;
        result[12] = -22;
        result[13] = 1;
        result[14] = 52;
        result[15] = 84;
        result[16] = 12;
        result[17] = 50;
        result[18] = 0;
        result[19] = 2;
        result[20] = 8;
        result[21] = 3;
        result[22] = 23;
        return result;
    }

    public int[] getPositions()
    {
        // Each entry is the byte offset where the matching microcode's instruction ends: 3 for the
        // first load, 6 for the OR, 8 for the jump. These agree with the 3 and 6 eip advances in
        // execute's fault handlers.
        int[] result = new int[23];
        result[0] = 3;
        result[1] = 3;
        result[2] = 3;
        result[3] = 3;
        result[4] = 3;
        result[5] = 3;
        result[6] = 3;
        result[7] = 3;
        result[8] = 6;
        result[9] = 6;
        result[10] = 6;
        result[11] = 6;
        result[12] = 6;
        result[13] = 6;
        result[14] = 6;
        result[15] = 6;
        result[16] = 6;
        result[17] = 6;
        result[18] = 6;
        result[19] = 8;
        result[20] = 8;
        result[21] = 8;
        result[22] = 8;
        return result;
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        // After the block's toString, each microcode is listed as its index and value, one per
        // line.
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }

}
