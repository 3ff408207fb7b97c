/*
 * Runs a fixed run of five x86 instructions in protected mode by calling the shared
 * micro-operation helpers in order and writing the results back to the processor. It loads two
 * dwords through DS at fixed offsets, puts the first in EAX and decrements it, and puts the second
 * in ESI. It then subtracts ESI from EAX to set the flags and takes a conditional jump with an
 * 8-bit displacement. Each of the three faulting steps has its own catch block. That block commits
 * only the state of the instructions already finished, advances EIP to match, and passes the fault
 * to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1052887079 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // This count is returned on every path, including the fault paths, and matches
        // getX86Count.
        int x86Count = 5;
        // Both loads use this single read of DS.
        Segment segmentds = cpu.ds;

        Segment seg0_nef0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segmentds);
        int addr0_nef0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065156);
        int reg0_hef0;
        try {
                // The load can throw. Nothing has been written to the processor yet, so the catch
                // block leaves the registers unchanged.
                reg0_hef0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef0, addr0_nef0);
        }
        catch (ProcessorException pe) {
                int addr0_nef4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065156);
                // The first instruction faulted, so EIP stays at the start of the block and no
                // register is written.
                cpu.eip = cpu.eip + 0;
                cpu.handleProtectedModeException(pe);
                return x86Count;
       }
       int reg0_nef0 = reg0_hef0;
       Segment seg0_nef1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segmentds);
       int addr0_nef1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065140);
       int reg0_hef1;
       try {
               reg0_hef1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef1, addr0_nef1);
       }
       catch (ProcessorException pe) {
               // The first load finished before this fault, so its value is written to EAX. EIP
               // moves 5 bytes past that instruction before the fault is handled.
               int eax_nef1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef0);
               int addr0_nef2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065140);
               cpu.eax = eax_nef1;
               cpu.eip = cpu.eip + 5;
               cpu.handleProtectedModeException(pe);
               return x86Count;
       }
       int reg0_nef1 = reg0_hef1;
       // EAX takes the first loaded value and is then decremented. For example, a loaded 10 leaves
       // EAX at 9.
       int eax_nef2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef0);
       int reg0_nef2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef2);
       int reg0_nef3 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0_nef2);
       int eax_nef3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef3);
       // ESI takes the second loaded value.
       int esi_nef1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef1);
       Segment seg1_nef0 = cpu.cs;
       // Computes the address just past the whole 16-byte block. The jump helper combines it with
       // the immediate 13 loaded on the next line.
       int eip_nef0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16);
       int reg0_nef4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
       int reg0_nef5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef3);
       int reg1_nef0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef1);
       // The difference EAX minus ESI is used only for flags and no register receives it. For
       // example, EAX 9 and ESI 9 give 0, which sets the zero flag that JNZ tests.
       int reg0_nef6 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef5, reg1_nef0);
       // Only the zero flag is computed before the jump because the jump helper needs it. The
       // other flags are computed afterwards, on whichever path is taken.
       boolean zflag_nef0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef6);
       int newEIP;
       try {
               // The jump helper can throw, so EIP is written only after it returns.
               newEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg1_nef0, eip_nef0, reg0_nef4, zflag_nef0);
       }
       catch (ProcessorException pe) {
               // Every instruction before the jump has finished at this point. The catch block
               // therefore commits all six flags, ESI and EAX, and moves EIP 14 bytes to the jump
               // instruction.
               int reg2_nef0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef5);
               boolean cflag_nef0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef0, reg1_nef0);
               boolean pflag_nef0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef6);
               boolean aflag_nef0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef6, reg1_nef0, reg2_nef0);
               boolean sflag_nef0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef6);
               boolean oflag_nef0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef6, reg1_nef0, reg2_nef0);
               int addr0_nef3 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
               cpu.setOverflowFlag(oflag_nef0);
               cpu.setSignFlag(sflag_nef0);
               cpu.setZeroFlag(zflag_nef0);
               cpu.setAuxiliaryCarryFlag(aflag_nef0);
               cpu.setParityFlag(pflag_nef0);
               cpu.setCarryFlag(cflag_nef0);
               cpu.esi = esi_nef1;
               cpu.eax = eax_nef3;
               cpu.eip = cpu.eip + 14;
               cpu.handleProtectedModeException(pe);
               return x86Count;
       }
       int reg2_nef0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef5);
       boolean cflag_nef0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef0, reg1_nef0);
       boolean pflag_nef0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef6);
       boolean aflag_nef0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef6, reg1_nef0, reg2_nef0);
       boolean sflag_nef0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef6);
       boolean oflag_nef0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef6, reg1_nef0, reg2_nef0);
       int addr0_nef5 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
       cpu.setOverflowFlag(oflag_nef0);
       cpu.setSignFlag(sflag_nef0);
       cpu.setZeroFlag(zflag_nef0);
       cpu.setAuxiliaryCarryFlag(aflag_nef0);
       cpu.setParityFlag(pflag_nef0);
       cpu.setCarryFlag(cflag_nef0);
       // On the success path the flags, EIP, ESI and EAX are all written here at the end, after
       // every step that could fault.
       cpu.eip = newEIP;
       cpu.esi = esi_nef1;
       cpu.eax = eax_nef3;
       return x86Count;
    }

    /**
     * This block length matches the 16 passed to the EIP update in execute.
     */
    public int getX86Length()
    {
        return 16;
    }

    public int getX86Count()
    {
        return 5;
    }

    /**
     * Each call builds and returns a new 24-entry array, parallel entry by entry to getPositions.
     */
    public int[] getMicrocodes()
    {
        int microcodes[] = new int[24];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = -31996;
        microcodes[3] = 169;
        microcodes[4] = 155;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 229;
        microcodes[8] = -32012;
        microcodes[9] = 169;
        microcodes[10] = 207;
        microcodes[11] = 0;
        microcodes[12] = 152;
        microcodes[13] = 77;
        microcodes[14] = 155;
        microcodes[15] = 642;
        microcodes[16] = 152;
        microcodes[17] = 272;
        microcodes[18] = 16;
        microcodes[19] = 167;
        microcodes[20] = 2;
        microcodes[21] = 8;
        microcodes[22] = 13;
        microcodes[23] = 23;
        return microcodes;
    }

    /**
     * These values rise through 5, 11, 12, 14 and 16 and end at the block length. The fault paths
     * in execute advance EIP by 5 and 14, which are two of these values.
     */
    public int[] getPositions()
    {
        int positions[] = new int[24];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 11;
        positions[7] = 11;
        positions[8] = 11;
        positions[9] = 11;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 12;
        positions[13] = 12;
        positions[14] = 12;
        positions[15] = 12;
        positions[16] = 14;
        positions[17] = 14;
        positions[18] = 14;
        positions[19] = 14;
        positions[20] = 16;
        positions[21] = 16;
        positions[22] = 16;
        positions[23] = 16;
        return positions;
    }
}
