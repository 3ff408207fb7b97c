/*
 * Runs a fixed run of ten guest x86 instructions in protected mode as one Java method, built from
 * chained calls into ProtectedModeUCodeStaticMethods. The run pushes EBX, ECX, EDX, ESI, EDI and
 * EBP onto the SS stack, reads a dword from DS at a fixed address, and fills ECX and EDX. It then
 * subtracts EDX from EAX only to set the flags, and finishes with a jump chosen from the overflow
 * and sign flags. Register and flag results stay in locals. Each step that can fault has a handler
 * that writes back only what the finished instructions produced, moves EIP past them and passes
 * the exception to the processor.
 */
package org.rendador.dynamic;

public class FAST_PM_1226312905 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{
/**
 * Byte length of the whole run; execute passes the same 18 to the EIP update, so the fall-through
 * address lies just past the block.
 */
public int getX86Length()
    {
	    return 18;
    }

    /**
     * Number of guest instructions in the run; every return in execute, on the fault paths as
     * well, reports this same 10.
     */
    public int getX86Count()
    {
        return 10;
    }

    /**
     * Fixed micro-op codes of the block; index i pairs with index i of getPositions, so both
     * arrays hold 28 entries and must be edited together.
     */
    public int[] getMicrocodes()
    {
        int[] ucodes = new int[28];
        ucodes[0] = 199;
        ucodes[1] = 514;
        ucodes[2] = 203;
        ucodes[3] = 514;
        ucodes[4] = 220;
        ucodes[5] = 514;
        ucodes[6] = 204;
        ucodes[7] = 514;
        ucodes[8] = 208;
        ucodes[9] = 514;
        ucodes[10] = 241;
        ucodes[11] = 514;
        ucodes[12] = 152;
        ucodes[13] = 205;
        ucodes[14] = 14;
        ucodes[15] = 229;
        ucodes[16] = 8516;
        ucodes[17] = 169;
        ucodes[18] = 209;
        ucodes[19] = 0;
        ucodes[20] = 152;
        ucodes[21] = 217;
        ucodes[22] = 16;
        ucodes[23] = 167;
        ucodes[24] = 2;
        ucodes[25] = 8;
        ucodes[26] = 15;
        ucodes[27] = 105;
        return ucodes;
    }

    /**
     * Byte offset for each micro-op, matched index by index with getMicrocodes; the values never
     * decrease and the last one equals getX86Length, 18.
     */
    public int[] getPositions()
    {
        int[] positions = new int[28];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 14;
        positions[15] = 14;
        positions[16] = 14;
        positions[17] = 14;
        positions[18] = 14;
        positions[19] = 14;
        positions[20] = 16;
        positions[21] = 16;
        positions[22] = 16;
        positions[23] = 16;
        positions[24] = 18;
        positions[25] = 18;
        positions[26] = 18;
        positions[27] = 18;
        return positions;
    }

    /**
     * Reads registers from cpu and writes the pushes straight to memory, but keeps ESP, ECX, EDX
     * and the flags in locals until the jump target is known.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        org.rendador.emulator.processor.Segment seg, seg0;
        int location, location0;
        int data;
        int result, result0, result1;
        int eax, ecx, edx, esp;
        boolean oflag, sflag, cflag, aflag, pflag, zflag;


        // nip stays 0, so a fault on the first push leaves EIP at the start of the block.
        int nip = 0;

        // The stack segment used by all six pushes and by every ESP update.
        seg0 = cpu.ss;
        data = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // location0 holds ESP as it stands after the pushes that have finished; the handlers
        // restore cpu.esp from it, and cpu.esp itself is untouched until the end.
        location0 = cpu.esp;
        try
        {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, data, location0);
        }
        catch (org.rendador.emulator.processor.ProcessorException ex)
        {
            // The first push failed and nothing has finished, so EIP stays at the block start and
            // ESP keeps its old value.
            cpu.eip += nip;
            cpu.handleProtectedModeException(ex);
            return 10;
        }

        // The new ESP is derived only after the write has succeeded, so a faulting push never
        // changes the committed stack pointer.
        result = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, location0);
        location0 = result;
        data = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // location and location0 are equal here: location addresses the next write, while
        // location0 stays the committed value for the fault handler.
        location = result;
        try
        {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, data, location);
        }
        catch (org.rendador.emulator.processor.ProcessorException ex)
        {
            // The second push failed, so ESP is committed as it stood after the first push and EIP
            // steps past that one-byte push. The later push handlers follow the same pattern with
            // offsets 2 to 5.
            cpu.esp = location0;
            cpu.eip++;
            cpu.handleProtectedModeException(ex);
            return 10;
        }

        result = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, location0);
        location0 = result;
        data = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        location = result;
        try
        {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, data, location);
        }
        catch (org.rendador.emulator.processor.ProcessorException ex)
        {
            cpu.esp = location0;
            cpu.eip += 2;
            cpu.handleProtectedModeException(ex);
            return 10;
        }

        result = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, location0);
        location0 = result;
        data = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        location = result;
        try
        {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, data, location);
        }
        catch (org.rendador.emulator.processor.ProcessorException ex)
        {
            cpu.esp = location0;
            cpu.eip += 3;
            cpu.handleProtectedModeException(ex);
            return 10;
        }

        result = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, location0);
        location0 = result;
        data = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        location = result;
        try
        {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, data, location);
        }
        catch (org.rendador.emulator.processor.ProcessorException ex)
        {
            cpu.esp = location0;
            cpu.eip += 4;
            cpu.handleProtectedModeException(ex);
            return 10;
        }

        result = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, location0);
        location0 = result;
        data = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        location = result;
        try
        {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, data, location);
        }
        catch (org.rendador.emulator.processor.ProcessorException ex)
        {
            cpu.esp = location0;
            cpu.eip += 5;
            cpu.handleProtectedModeException(ex);
            return 10;
        }

        // The dword read from DS at the fixed immediate address 2040132 can fault, so it happens
        // before any register move is committed.
        seg = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        location = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040132);
        try
        {
            result = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, location);
        }
        catch (org.rendador.emulator.processor.ProcessorException ex)
        {
            // The load faulted: this handler commits ECX from EAX and ESP after all six pushes,
            // then advances EIP by 8.
            result0 = cpu.eax;
            result = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(result0);
            cpu.ecx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(result);
            // location0 still holds ESP after the fifth push, because the sixth push's ESP update
            // has not been applied yet; recomputing from location0 gives ESP after the sixth.
            cpu.esp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, location0);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040132);
            cpu.eip += 8;
            cpu.handleProtectedModeException(ex);
            return 10;
        }

        // Register results are kept in locals and only written back once the conditional jump has been resolved
        result1 = result;
        // EAX is read once and used both for the ECX copy and as the left operand of the
        // subtraction.
        eax = cpu.eax;
        result = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        ecx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(result);
        // The loaded dword, saved in result1 while result held the ECX copy, is restored so it can
        // be stored into EDX.
        result = result1;
        edx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(result);
        // Final ESP after the sixth push; it goes to cpu only on the normal exit.
        esp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, location0);
        seg = cpu.cs;
        // The fall-through address is the current EIP plus the 18-byte block length; the jump step
        // below may replace it, using the byte immediate 15 loaded next.
        location = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
        data = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(15);
        result1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        result = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
        // Computes EAX minus EDX for the flags only; result0 is never stored, so EAX keeps its
        // value. For example, EAX=1 and EDX=2 give -1, with the sign flag set and no overflow, so
        // sign and overflow differ.
        result0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(result1, result);
        // result1 is replaced by a value derived from the left operand; the flag helpers take it
        // together with result0 and the right operand.
        result1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(result1);
        // Only overflow and sign are computed before the jump, because the jump condition takes
        // just those two; the other four flags are computed afterwards on both exits.
        oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result0, result, result1);
        sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result0);
        try
        {
            // The new EIP comes from the current segment, the fall-through address, the immediate
            // and the two flags; if this step faults, nothing has been committed yet.
            location = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(seg, location, data, oflag, sflag);
        }
        catch (org.rendador.emulator.processor.ProcessorException ex)
        {
            // The jump faulted: the handler commits ECX, ESP after six pushes, all six flags and
            // EDX, and advances EIP by 16, past the instructions before the jump.
            data = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
            cpu.ecx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(data);
            cpu.esp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, location0);
            cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(result1, result);
            pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result0);
            aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result0, result, result1);
            zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result0);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edx;
            cpu.eip += 16;
            cpu.handleProtectedModeException(ex);
            return 10;
        }

        // Normal exit: the remaining flags come from the same subtraction values, and then flags,
        // EIP, ESP, EDX and ECX are committed. EAX, EBX, ESI, EDI and EBP are never written by
        // this block.
        cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(result1, result);
        pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result0);
        aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result0, result, result1);
        zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result0);
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP takes the address returned by the jump step, either the fall-through 18 bytes on or
        // the address that step chose.
        cpu.eip = location;
        cpu.esp = esp;
        cpu.edx = edx;
        cpu.ecx = ecx;
        return 10;
    }
}
