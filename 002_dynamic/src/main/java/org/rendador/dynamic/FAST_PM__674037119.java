/*
 * Runs a fixed block of ten x86 instructions, 30 bytes long, against the protected-mode processor
 * state in one call. The method keeps all register and flag results in locals and writes them to
 * the cpu only at the end, or inside a catch. Each catch commits the work of the instructions that
 * finished before the fault, moves EIP to the faulting one and hands the exception to the
 * processor. getX86Length, getX86Count, getMicrocodes and getPositions describe the same block,
 * and their values must stay consistent with the EIP offsets used in execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Block form of one instruction run: execute performs it, and the getters report its byte length,
 * its instruction count and a parallel table of microcodes with the x86 byte offset each one
 * belongs to.
 */
public class FAST_PM__674037119 extends ProtectedModeTemplateBlock
{
    /**
     * Builds a four-dword record at DS:[ECX-16] holding ESP, SS, the record's own address and DS.
     * It then reloads ESP and SS from that record, so the stack moves onto it, and calls the
     * address that was loaded from DS:[EAX+2023852]. For example, with ECX=0x1000 the record sits
     * at 0x0FF0..0x0FFF, ESP becomes 0x0FF0 and SS takes the DS selector. Every exit path returns
     * 10, the instruction count.
     */
    public int execute(final Processor cpu)
    {
        Segment ds = cpu.ds;
        int addr0;
        int fetched;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The load address is EAX plus the constant displacement, and it is relative to DS.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 2023852);
        try
        {
            // This fetched dword later becomes EBX and is also the call target, so it must be read
            // before anything else can fault.
            fetched = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e0)
        {
            // Each fault handler commits the state of the instructions completed before the faulting one
            int movedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 2023852);
            // Only the first two-byte instruction, which copies ECX into EDX, has finished at this
            // point, so EDX is the only register committed and EIP advances by 2.
            cpu.edx = movedEdx;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e0);
            return 10;
        }
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // EDX is rebuilt from ECX here, not from cpu.edx, because the cpu has not been updated
        // yet; edxBefore keeps the value before the subtraction so the flags can be worked out
        // later.
        int edxBefore = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16);
        // EDX minus 16, for example 0x1000 becomes 0x0FF0; no flags are computed yet, only the
        // operands that the flag helpers need are kept.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edxBefore, immediate);
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(difference);
        // The address is built from the local edx, which already holds the subtracted value, and
        // not from the cpu's register.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0, edx);
        int esp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp);
        try
        {
            // The first write of the record stores the old ESP at DS:[EDX].
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, addr0, esp);
        }
        catch (ProcessorException e0)
        {
            // By this fault the instructions that set EAX from EBP, set EBX from the fetched dword
            // and subtract from EDX have finished. Their results and the six subtraction flags are
            // committed, and EIP moves 13 bytes to the faulting store.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp));
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(fetched);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxBefore);
            // Carry is derived from reg2, which is computed from edxBefore, and from the immediate
            // 16; the other flags come from the difference.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, immediate);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.eax = eax;
            // The offset of 13 matches the position recorded for the faulting instruction in
            // getPositions.
            cpu.eip += 13;
            cpu.handleProtectedModeException(e0);
            return 10;
        }
        try
        {
            int temp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_SS_ss(cpu.ss);
            // The current SS selector is stored at DS:[EDX+4], right after the saved ESP.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds), ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), 4), temp0);
        }
        catch (ProcessorException e0)
        {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp));
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(fetched);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxBefore);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, immediate);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.eax = eax;
            // Nothing else changes from the previous handler; the faulting instruction simply
            // starts two bytes further on.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e0);
            return 10;
        }
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Target DS:[EDX+8]; the value written is EDX itself, and a later load reads it back as
        // the new ESP.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), 8);
        int edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg2, addr0, edxValue);
        }
        catch (ProcessorException e0)
        {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp));
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(fetched);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxBefore);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, immediate);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), 8);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.eax = eax;
            // EIP moves to offset 18, where the store of EDX begins.
            cpu.eip += 18;
            cpu.handleProtectedModeException(e0);
            return 10;
        }
        try
        {
            int temp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds);
            // The DS selector is stored at DS:[EDX+12], where a later load reads it back as the
            // new SS selector.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds), ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), 12), temp0);
        }
        catch (ProcessorException e0)
        {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp));
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(fetched);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxBefore);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, immediate);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.eax = eax;
            // EIP moves to offset 21, the start of the DS store.
            cpu.eip += 21;
            cpu.handleProtectedModeException(e0);
            return 10;
        }
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is recomputed from EDX+8, the slot that holds the saved EDX.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), 8);
        int loadedEsp;
        Segment newSs;
        // Loads a new stack pointer and stack segment from memory
        try
        {
            // The dword at EDX+8 becomes ESP, and the word at EDX+8+4 = EDX+12 is the selector for
            // SS. Both reads and the segment load must succeed before either register is used.
            loadedEsp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, addr0);
            int temp1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg3, ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4));
            // The selector is resolved through the cpu's LDTR and GDTR into a Segment; a bad
            // selector raises a ProcessorException and reaches the catch below.
            newSs = ProtectedModeUCodeStaticMethods.ss_hef_STORE1_SS_cpu_ldtr_gdtr_reg1(cpu, cpu.ldtr, cpu.gdtr, temp1);
        }
        catch (ProcessorException e0)
        {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp));
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(fetched);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxBefore);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, immediate);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            // The SS/ESP load did not finish, so SS and ESP stay unchanged and only the earlier
            // results are committed; EIP moves to offset 24.
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 24;
            cpu.handleProtectedModeException(e0);
            return 10;
        }
        // The stack top comes from the record, so with ECX=0x1000 it is 0x0FF0.
        int stackTop = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(loadedEsp);
        // The return address is the current EIP plus the 30 bytes of the block, which is the first
        // byte after the last instruction.
        int eipTemp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 30);
        int newEax;
        int newEbx;
        int newEsp;
        int newEip;
        try
        {
            // The return address is written on the new stack. Only after that write succeeds are
            // the new ESP and the target EIP taken, so a failed push leaves those values unused.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_ABS_O32_A32_ss_esp_eip(newSs, stackTop, eipTemp);
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp));
            newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(fetched);
            // newEsp is the stack pointer after the push, computed against newSs and stackTop.
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_ABS_O32_A32_ss_esp(newSs, stackTop);
            // The call target is EBX, which holds the fetched dword, taken relative to CS.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_ABS_O32_A32_cs_reg0(cpu.cs, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx));
        }
        catch (ProcessorException e0)
        {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp));
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(fetched);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxBefore);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, immediate);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // If the call faults, the SS/ESP load before it has already finished, so the new SS
            // and the loaded stack top are committed too, and EIP is left at offset 28, the call.
            cpu.ss = newSs;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = stackTop;
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 28;
            cpu.handleProtectedModeException(e0);
            return 10;
        }
        // The subtraction flags are computed only here and in the fault handlers, which lets the
        // block skip them until the state is committed.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxBefore);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, immediate);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // SS is set before ESP, matching the order in which the record was loaded.
        cpu.ss = newSs;
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP becomes the call target, not the block's end; the return address is already on the
        // stack.
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.edx = edx;
        cpu.eax = newEax;
        // The return value is the number of x86 instructions run, the same number getX86Count
        // reports.
        return 10;
    }

    /**
     * Byte length of the block; execute uses the same number to build the return address it
     * pushes.
     */
    public int getX86Length()
    {
        return 30;
    }

    /**
     * Ten instructions, one per distinct offset in getPositions: 2, 8, 10, 13, 15, 18, 21, 24, 28
     * and 30.
     */
    public int getX86Count()
    {
        return 10;
    }

    /**
     * The result has 57 entries and lines up index for index with getPositions, so any change to
     * its length or order must be made in both.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[57];
        microcodes[0] = 203;
        microcodes[1] = 209;
        microcodes[2] = 14;
        microcodes[3] = 307;
        microcodes[4] = 229;
        microcodes[5] = -7764;
        microcodes[6] = 169;
        microcodes[7] = 200;
        microcodes[8] = 0;
        microcodes[9] = 241;
        microcodes[10] = 155;
        microcodes[11] = 220;
        microcodes[12] = 168;
        microcodes[13] = 16;
        microcodes[14] = 16;
        microcodes[15] = 209;
        microcodes[16] = 167;
        microcodes[17] = 240;
        microcodes[18] = 14;
        microcodes[19] = 309;
        microcodes[20] = 161;
        microcodes[21] = 0;
        microcodes[22] = 134;
        microcodes[23] = 14;
        microcodes[24] = 309;
        microcodes[25] = 3;
        microcodes[26] = 4;
        microcodes[27] = 161;
        microcodes[28] = 0;
        microcodes[29] = 220;
        microcodes[30] = 14;
        microcodes[31] = 309;
        microcodes[32] = 3;
        microcodes[33] = 8;
        microcodes[34] = 161;
        microcodes[35] = 0;
        microcodes[36] = 51;
        microcodes[37] = 14;
        microcodes[38] = 309;
        microcodes[39] = 3;
        microcodes[40] = 12;
        microcodes[41] = 161;
        microcodes[42] = 0;
        microcodes[43] = 14;
        microcodes[44] = 309;
        microcodes[45] = 3;
        microcodes[46] = 8;
        microcodes[47] = 169;
        microcodes[48] = 3;
        microcodes[49] = 4;
        microcodes[50] = 52;
        microcodes[51] = 256;
        microcodes[52] = 292;
        microcodes[53] = 0;
        microcodes[54] = 2;
        microcodes[55] = 199;
        microcodes[56] = 351;
        return microcodes;
    }

    /**
     * For each microcode index, this gives the byte offset within the block of the end of its x86
     * instruction. The offsets never decrease, the last is 30, and the values 13 through 28 are
     * the same ones the fault handlers in execute add to EIP.
     */
    public int[] getPositions()
    {
        int[] positions = new int[57];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 8;
        positions[3] = 8;
        positions[4] = 8;
        positions[5] = 8;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 10;
        positions[10] = 10;
        positions[11] = 13;
        positions[12] = 13;
        positions[13] = 13;
        positions[14] = 13;
        positions[15] = 13;
        positions[16] = 13;
        positions[17] = 15;
        positions[18] = 15;
        positions[19] = 15;
        positions[20] = 15;
        positions[21] = 15;
        positions[22] = 18;
        positions[23] = 18;
        positions[24] = 18;
        positions[25] = 18;
        positions[26] = 18;
        positions[27] = 18;
        positions[28] = 18;
        positions[29] = 21;
        positions[30] = 21;
        positions[31] = 21;
        positions[32] = 21;
        positions[33] = 21;
        positions[34] = 21;
        positions[35] = 21;
        positions[36] = 24;
        positions[37] = 24;
        positions[38] = 24;
        positions[39] = 24;
        positions[40] = 24;
        positions[41] = 24;
        positions[42] = 24;
        positions[43] = 28;
        positions[44] = 28;
        positions[45] = 28;
        positions[46] = 28;
        positions[47] = 28;
        positions[48] = 28;
        positions[49] = 28;
        positions[50] = 28;
        positions[51] = 28;
        positions[52] = 28;
        positions[53] = 28;
        positions[54] = 30;
        positions[55] = 30;
        positions[56] = 30;
        return positions;
    }

}
