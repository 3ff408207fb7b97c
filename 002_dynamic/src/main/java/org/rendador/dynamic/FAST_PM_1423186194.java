/*
 * Runs one fixed block of nine x86 instructions in protected mode: four dword loads from DS at
 * fixed addresses, two adds, register copies and a near call. execute holds every new register
 * value in locals and writes them to the processor only at the end, or in the catch block of
 * whichever memory access faults. Either the whole block takes effect, or exactly the instructions
 * before the fault do. The other four methods describe the same block: 36 bytes, nine
 * instructions, and 42 microcodes, each paired with an instruction offset.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1423186194 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 9, the value of getX86Count, on success and on every fault path alike.
     */
    public int execute(Processor processor)
    {
        // On a fault, each catch block commits the registers written by the instructions
        // completed so far and advances eip to the faulting instruction.
        Segment ds = processor.ds;
        // seg0 is taken from DS again before each load, and each access gets its own try block.
        // That way a fault can be matched to the exact instruction that raised it.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The first address is the immediate 2038292 with a base of 0. Later addresses start from
        // MEM_RESET instead.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038292);
        int edxValue;
        try
        {
            edxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // eip is advanced by 0 because no instruction has completed yet. The fault is
            // therefore raised with eip still at the start of the block.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038292);
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return 9;
        }

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038300);
        int ebpValue;
        try
        {
            ebpValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // Only edx has been loaded so far, so only edx is committed. The eip advance of 6
            // matches the first offset in getPositions.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038300);
            processor.edx = edx;
            processor.eip += 6;
            processor.handleProtectedModeException(e);
            return 9;
        }

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038296);
        int ebxValue;
        try
        {
            ebxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // edx and ebp are committed and eip moves to offset 12, just past the second load.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038296);
            processor.ebp = ebp;
            processor.edx = edx;
            processor.eip += 12;
            processor.handleProtectedModeException(e);
            return 9;
        }

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038288);
        int eaxValue;
        try
        {
            eaxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            // esi is read from processor.eax, which execute does not write until its final commit.
            // It therefore always holds eax as it was on entry. This copy belongs to the
            // instruction ending at offset 20, so it is committed here, before the eax load.
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038288);
            processor.esi = esi;
            processor.ebp = ebp;
            processor.ebx = ebx;
            processor.edx = edx;
            processor.eip += 20;
            processor.handleProtectedModeException(e);
            return 9;
        }

        Segment ss = processor.ss;
        int esp = processor.esp;
        // The return address is derived from the block's starting eip and its length of 36. It is
        // the address just past the block.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 36);
        int reg0;
        int reg1;
        int sum;
        int eax;
        int ebp;
        int edx;
        int ebx;
        int newEsp;
        int esi;
        int newEip;
        try
        {
            // The push comes first inside the try. Every register result below goes only into
            // locals, so a fault in the push or the call leaves the processor's registers
            // untouched until the catch commits them.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, eip);
            // Computes eax = loaded eax + loaded ebx. reg0, reg1 and sum are kept because the flag
            // computation below needs the operands and the result.
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)),
                    reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue))));
            // Computes edx = loaded edx + loaded ebp. ebp is captured here because the load itself
            // only filled a local.
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue))));
            // ebx is replaced with ecx only after the add above has read the value loaded from
            // memory. The sum therefore uses the memory value, not ecx.
            ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx));
            // The new esp is held back and written to the processor only on success, at the end of
            // execute.
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            // The call target is computed from cs, the return eip and the immediate -1651. The
            // same value appears as microcodes[40].
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(processor.cs, eip,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1651));
        }
        catch (ProcessorException e)
        {
            int faultReg0;
            int faultReg1;
            int faultSum;
            // The catch recomputes every instruction before the call from the loaded values. Java
            // does not treat locals assigned inside the try as definitely assigned in the catch.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(faultSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                    faultReg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)),
                    faultReg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue))));
            int faultEbp;
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue))));
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx));
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            int faultReg2;
            // The flags come from the first add: its operands reg0/reg1 and its sum. The same
            // scheme is used on the success path.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(faultReg1,
                    faultReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(faultReg0));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(faultSum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(faultSum, faultReg1, faultReg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(faultSum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(faultSum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(faultSum, faultReg1, faultReg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.esi = faultEsi;
            processor.ebp = faultEbp;
            processor.ebx = faultEbx;
            processor.edx = faultEdx;
            processor.eax = faultEax;
            // eip moves to offset 31, the start of the call. esp is left at its entry value, so
            // the fault is raised with the instructions before the call committed and no part of
            // the call applied.
            processor.eip += 31;
            processor.handleProtectedModeException(e);
            return 9;
        }

        int reg2;
        // The flags are derived exactly as in the call's catch block, from the eax + ebx operands
        // and sum.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1,
                reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0));
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // All registers are written only after every memory access has succeeded. eip and esp take
        // the values computed for the call.
        processor.eip = newEip;
        processor.esi = esi;
        processor.ebp = ebp;
        processor.esp = newEsp;
        processor.ebx = ebx;
        processor.edx = edx;
        processor.eax = eax;
        return 9;
    }

    /**
     * 36 is the byte length of the block. It equals the last value in getPositions.
     */
    public int getX86Length()
    {
        return 36;
    }

    /**
     * 9 equals the number of distinct offsets in getPositions: 6, 12, 18, 20, 25, 27, 29, 31 and
     * 36.
     */
    public int getX86Count()
    {
        return 9;
    }

    public int[] getMicrocodes()
    {
        // The 42 entries are paired index by index with the 42 entries of getPositions. Changing
        // the length of one array requires changing the other.
        int[] microcodes = new int[42];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 6676;
        microcodes[3] = 169;
        microcodes[4] = 209;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 229;
        microcodes[8] = 6684;
        microcodes[9] = 169;
        microcodes[10] = 257;
        microcodes[11] = 0;
        microcodes[12] = 14;
        microcodes[13] = 229;
        microcodes[14] = 6680;
        microcodes[15] = 169;
        microcodes[16] = 200;
        microcodes[17] = 0;
        microcodes[18] = 152;
        microcodes[19] = 207;
        microcodes[20] = 14;
        microcodes[21] = 229;
        microcodes[22] = 6672;
        microcodes[23] = 169;
        microcodes[24] = 155;
        microcodes[25] = 0;
        microcodes[26] = 220;
        microcodes[27] = 271;
        microcodes[28] = 20;
        microcodes[29] = 209;
        microcodes[30] = 202;
        microcodes[31] = 152;
        microcodes[32] = 222;
        microcodes[33] = 20;
        microcodes[34] = 155;
        microcodes[35] = 202;
        microcodes[36] = 203;
        microcodes[37] = 200;
        microcodes[38] = 2;
        microcodes[39] = 255;
        microcodes[40] = -1651;
        microcodes[41] = 472;
        return microcodes;
    }

    public int[] getPositions()
    {
        // The values never decrease, and entries with the same value belong to the same
        // instruction. The offsets 6, 12, 20 and 31 are the amounts the catch blocks in execute
        // add to eip. The final 36 equals getX86Length.
        int[] positions = new int[42];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 12;
        positions[7] = 12;
        positions[8] = 12;
        positions[9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 18;
        positions[13] = 18;
        positions[14] = 18;
        positions[15] = 18;
        positions[16] = 18;
        positions[17] = 18;
        positions[18] = 20;
        positions[19] = 20;
        positions[20] = 25;
        positions[21] = 25;
        positions[22] = 25;
        positions[23] = 25;
        positions[24] = 25;
        positions[25] = 25;
        positions[26] = 27;
        positions[27] = 27;
        positions[28] = 27;
        positions[29] = 27;
        positions[30] = 27;
        positions[31] = 29;
        positions[32] = 29;
        positions[33] = 29;
        positions[34] = 29;
        positions[35] = 29;
        positions[36] = 31;
        positions[37] = 31;
        positions[38] = 36;
        positions[39] = 36;
        positions[40] = 36;
        positions[41] = 36;
        return positions;
    }
}
