/*
 * Runs a fixed sequence of nine x86 instructions, 23 bytes long, as one straight-line
 * protected-mode block: two dword loads from DS at ECX+12 and ECX+16, register moves, adds and
 * XORs, and a near call. execute reads processor fields into locals and computes each new register
 * value through ProtectedModeUCodeStaticMethods. It writes these values back to the Processor only
 * after every memory access has succeeded. Each memory access sits in its own try block. On a
 * ProcessorException, the catch commits the state of the instructions that completed before the
 * fault, advances EIP to the faulting instruction and hands the fault to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__418411560 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 9, the instruction count, on every path, including the three fault paths. Register
     * and flag writes to cpu_ are held back to the end, so a fault leaves the processor as it
     * stood after the last completed instruction.
     */
    public int execute(Processor cpu_)
    {
        Segment temp_ds, temp_seg0, temp_seg1, temp_ss;
        int temp_ecx, temp_addr0, temp_addr1, temp_load0, temp_load1;
        int temp_esp, temp_next_eip;
        int new_eax, new_ebp, new_edx, new_ebx, new_esp, new_esi, new_edi, new_eip;
        int temp_ebx_load, temp_esi_load, temp_add, temp_xor;
        boolean temp_flag0, temp_flag1, temp_flag2, temp_flag3, temp_flag4, temp_flag5;

        temp_ds = cpu_.ds;
        temp_seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_ds);
        temp_ecx = cpu_.ecx;
        // The effective address is ECX+12 on a zero base. The dword loaded from it becomes EBP
        // further down.
        temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, temp_ecx), 12);
        try
        { temp_load0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_seg0, temp_addr0); }
        catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, temp_ecx), 12);
            // EIP stays at the block start because the first instruction itself faulted, so
            // nothing before it needs committing.
            cpu_.eip += 0;
            cpu_.handleProtectedModeException(pe);
            return 9;
        }

        temp_seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_ds);
        // MEM_RESET supplies a fresh base before ECX+16 is built. The dword loaded here becomes
        // EBX.
        temp_addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), temp_ecx), 16);
        try
        { temp_load1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_seg1, temp_addr1); }
        catch (ProcessorException pe)
        {
            // commit the first load into EBP before raising the fault
            int fault_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(temp_load0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), temp_ecx), 16);
            // Only the first instruction completed, so only EBP changes. EIP moves 3 bytes to the
            // second instruction, which matches the first boundary in getPositions.
            cpu_.ebp = fault_ebp;
            cpu_.eip += 3;
            cpu_.handleProtectedModeException(pe);
            return 9;
        }

        temp_ss = cpu_.ss;
        temp_esp = cpu_.esp;
        // The return address for the call is the byte after the block: EIP plus the 23-byte
        // length.
        temp_next_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu_.eip, 23);
        try
        {
            // The call's stack write runs first, although the call is the last instruction. That
            // way a fault here arrives before any register result is committed, and the catch
            // rebuilds every earlier result itself.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(temp_ss, temp_esp, temp_next_eip);
            new_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(temp_ecx));
            // EDI is read before the XOR below clears it, because the ADD into EBP must see the
            // old value.
            int temp_edi = cpu_.edi;
            // EBP becomes the first loaded dword plus the old EDI, and EDX then copies this sum.
            new_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(temp_load0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(temp_edi)));
            new_edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(new_ebp));
            int temp_esi = cpu_.esi;
            // EBX becomes the second loaded dword plus the old ESI. ESI is read here before the
            // following XOR zeroes it.
            temp_ebx_load = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp_load1));
            temp_esi_load = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(temp_esi);
            temp_add = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(temp_ebx_load, temp_esi_load);
            new_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp_add);
            new_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(temp_ss, temp_esp);
            new_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(temp_esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(temp_esi)));
            temp_xor = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(temp_edi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(temp_edi));
            new_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(temp_xor);
            // The call target is derived from CS, the return address and the displacement -24138.
            new_eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu_.cs, temp_next_eip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-24138));
        }
        catch (ProcessorException pe)
        {
            // commit every instruction before the faulting call
            int fault_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(temp_ecx));
            // The catch recomputes every value from temp_load0, temp_load1 and the unchanged cpu_
            // registers. It has to, because Java does not treat the try-block results as
            // definitely assigned inside the catch.
            int fault_edi_in = cpu_.edi;
            int fault_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(temp_load0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(fault_edi_in)));
            int fault_edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(fault_ebp));
            int fault_esi_in = cpu_.esi;
            int fault_ebx_load = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp_load1));
            int fault_esi_load = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(fault_esi_in);
            int fault_add = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(fault_ebx_load, fault_esi_load);
            int fault_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(fault_add);
            int fault_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(fault_esi_in), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(fault_esi_in)));
            int fault_xor = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(fault_edi_in), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(fault_edi_in));
            int fault_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(fault_xor);
            boolean fault_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean fault_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(fault_xor);
            boolean fault_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(fault_add, fault_esi_load, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(fault_ebx_load));
            boolean fault_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(fault_xor);
            boolean fault_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(fault_xor);
            boolean fault_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu_.setOverflowFlag(fault_oflag);
            cpu_.setSignFlag(fault_sflag);
            cpu_.setZeroFlag(fault_zflag);
            cpu_.setAuxiliaryCarryFlag(fault_aflag);
            cpu_.setParityFlag(fault_pflag);
            cpu_.setCarryFlag(fault_cflag);
            // ESP is not written, so the faulting call's push leaves no trace. EIP advances 18
            // bytes to the call, which starts at offset 18 in getPositions.
            cpu_.edi = fault_edi;
            cpu_.esi = fault_esi;
            cpu_.ebp = fault_ebp;
            cpu_.ebx = fault_ebx;
            cpu_.edx = fault_edx;
            cpu_.eax = fault_eax;
            cpu_.eip += 18;
            cpu_.handleProtectedModeException(pe);
            return 9;
        }

        // Carry and overflow take no operand. Zero, sign and parity come from the final EDI XOR,
        // while auxiliary carry comes from the EBX+ESI add.
        temp_flag5 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        temp_flag4 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(temp_xor);
        temp_flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_add, temp_esi_load, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(temp_ebx_load));
        temp_flag0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(temp_xor);
        temp_flag1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(temp_xor);
        temp_flag2 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu_.setOverflowFlag(temp_flag2);
        cpu_.setSignFlag(temp_flag1);
        cpu_.setZeroFlag(temp_flag0);
        cpu_.setAuxiliaryCarryFlag(temp_flag3);
        cpu_.setParityFlag(temp_flag4);
        cpu_.setCarryFlag(temp_flag5);
        // EIP takes the call target and ESP takes the value after the push. Every other register
        // gets the result computed in the try block.
        cpu_.eip = new_eip;
        cpu_.edi = new_edi;
        cpu_.esi = new_esi;
        cpu_.ebp = new_ebp;
        cpu_.esp = new_esp;
        cpu_.ebx = new_ebx;
        cpu_.edx = new_edx;
        cpu_.eax = new_eax;
        return 9;
    }

    /**
     * The block's byte length, which execute also adds to EIP to form the return address.
     */
    public int getX86Length()
    {
        return 23;
    }

    public int getX86Count()
    {
        // The instruction count, which is also the value execute returns.
        return 9;
    }

    /**
     * The array holds 42 entries, which pair index for index with the 42 in getPositions. The
     * displacement -24138 appears near the end, the same immediate that execute passes to
     * reg0_nef_LOAD0_ID_immediate.
     */
    public int[] getMicrocodes()
    {
        return new int[]{
           14, 308, 3, 12, 169,
            257,  0, 14, 308,  3,
             16, 169, 200,  0, 241,
            223,  20, 257, 202, 199,
            272,  20, 200, 202, 204,
            272,  41, 207, 191, 208,
            223,  41, 206, 191, 203,
            155, 241, 209,  2, 255,
         -24138, 472
        };
    }

    /**
     * Gives, for each microcode entry, the byte offset in the block where its instruction ends.
     * The nine distinct values from 3 to 23 mark the nine instructions, and 3 and 18 match the EIP
     * advances used in the fault paths.
     */
    public int[] getPositions()
    {
        return new int[]{
            3, 3, 3, 3, 3,
            3, 3, 6, 6, 6,
            6, 6, 6, 6, 8,
            8, 8, 8, 8, 10,
            10, 10, 10, 10, 12,
            12, 12, 12, 12, 14,
            14, 14, 14, 14, 16,
            16, 18, 18, 23, 23,
            23, 23
        };
    }
};
