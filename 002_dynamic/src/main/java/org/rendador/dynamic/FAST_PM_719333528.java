/*
 * Runs a fixed sequence of twelve x86 instructions against a Processor in protected mode. It reads
 * dwords at esp+4, esp+8 and esp+12 on the stack into esi, edi and ebp, and a dword at a fixed ds
 * address into edx. It then adds 1, 52 and 28 to the three stack values, writes them back, and
 * compares esi with edx to drive a jump-if-less. execute holds register and flag results in locals
 * and copies them into currentCPU only at the end, or inside the catch for whichever memory access
 * or jump faults. Each catch commits the values finished before the faulting instruction, moves
 * eip to that instruction and calls handleProtectedModeException.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_719333528 extends ProtectedModeTemplateBlock
{
    /**
     * Runs the sequence once and returns 12 on every path, the same count getX86Count reports.
     * Control leaves either after the final jump or from a catch once the fault handler has run.
     */
    public int execute(Processor currentCPU)
    {
        Segment ss, cs, seg0;
        int esp, addr0, reg0, reg1, reg2;
        int esi, edi, ebp, edx;
        int loadedEsi, loadedEdi, loadedEbp, loadedEdx;
        int nextEip, jumpOffset, newEip;
        boolean cflag, aflag, pflag, zflag, sflag, oflag;

        // esi = [esp + 4]
        ss = currentCPU.ss;
        // ss and esp are read once and reused for every stack access below; none of the twelve
        // instructions changes esp.
        seg0 = seg0_nef_LOAD_SEG_SS_ss(ss);
        esp = currentCPU.esp;
        addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(0, esp), 4);
        try
        {
            loadedEsi = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(0, esp), 4);
            currentCPU.eip += 0;
            // A fault on the first load happens before any instruction completes, so this catch
            // commits no registers and leaves eip where it was.
            currentCPU.handleProtectedModeException(e);
            return 12;
        }

        // edi = [esp + 8]
        seg0 = seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 8);
        try
        {
            loadedEdi = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // Only the esi load has finished, so esi is the one register committed. eip advances
            // by 4, the position getPositions gives to the first instruction's microcodes.
            esi = esi_nef_STORE0_ESI_reg0(loadedEsi);
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 8);
            currentCPU.esi = esi;
            currentCPU.eip += 4;
            currentCPU.handleProtectedModeException(e);
            return 12;
        }

        // ebp = [esp + 12]
        seg0 = seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 12);
        try
        {
            loadedEbp = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            esi = esi_nef_STORE0_ESI_reg0(loadedEsi);
            edi = edi_nef_STORE0_EDI_reg0(loadedEdi);
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 12);
            currentCPU.edi = edi;
            currentCPU.esi = esi;
            currentCPU.eip += 8;
            currentCPU.handleProtectedModeException(e);
            return 12;
        }

        // edx = ds:[2040104]
        seg0 = seg0_nef_LOAD_SEG_DS_ds(currentCPU.ds);
        // This source is an absolute displacement in ds rather than a stack slot, so it uses the
        // ds segment instead of the cached ss.
        addr0 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2040104);
        try
        {
            loadedEdx = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // Three loads have finished, so ebp, esi and edi are committed. eip advances by 12,
            // the position recorded for the third load, leaving it at this fourth load.
            ebp = ebp_nef_STORE0_EBP_reg0(loadedEbp);
            esi = esi_nef_STORE0_ESI_reg0(loadedEsi);
            edi = edi_nef_STORE0_EDI_reg0(loadedEdi);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2040104);
            currentCPU.edi = edi;
            currentCPU.esi = esi;
            currentCPU.ebp = ebp;
            currentCPU.eip += 12;
            currentCPU.handleProtectedModeException(e);
            return 12;
        }

        // esi++ ; [esp + 4] = esi
        seg0 = seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 4);
        // The increment changes only the local copy; currentCPU.esi keeps its old value until the
        // block exits or faults.
        esi = esi_nef_STORE0_ESI_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0(loadedEsi))));
        reg0 = reg0_nef_LOAD0_ESI_esi(esi);
        try
        {
            // Memory is written at once, unlike registers. If a later store faults, this write has
            // already taken effect.
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        }
        catch (ProcessorException e)
        {
            // In the x86 order, inc esi, add edi and add ebp all run before any store. This catch
            // therefore recomputes edi+52 and ebp+28 from the loaded values and commits them with
            // edx, even though the straight-line code has not reached those steps yet.
            edx = edx_nef_STORE0_EDX_reg0(loadedEdx);
            ebp = ebp_nef_STORE0_EBP_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp)),
                    reg1_nef_LOAD1_ID_immediate(28)));
            edi = edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loadedEdi)),
                    reg1_nef_LOAD1_ID_immediate(52)));
            // The committed flags are those of ebp+28, the last flag-setting instruction before
            // this store. The flags from inc esi and add edi would be overwritten by it, so they
            // are never computed.
            cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate(28),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp))));
            pflag = pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp)),
                    reg1_nef_LOAD1_ID_immediate(28)));
            aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp)),
                    reg1_nef_LOAD1_ID_immediate(28)),
                    reg1_nef_LOAD1_ID_immediate(28),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp))));
            zflag = zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp)),
                    reg1_nef_LOAD1_ID_immediate(28)));
            sflag = sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp)),
                    reg1_nef_LOAD1_ID_immediate(28)));
            oflag = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp)),
                    reg1_nef_LOAD1_ID_immediate(28)),
                    reg1_nef_LOAD1_ID_immediate(28),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp))));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 4);
            currentCPU.setOverflowFlag(oflag);
            currentCPU.setSignFlag(sflag);
            currentCPU.setZeroFlag(zflag);
            currentCPU.setAuxiliaryCarryFlag(aflag);
            currentCPU.setParityFlag(pflag);
            currentCPU.setCarryFlag(cflag);
            currentCPU.edi = edi;
            currentCPU.esi = esi;
            currentCPU.ebp = ebp;
            currentCPU.edx = edx;
            // 25 is the position getPositions gives the add-ebp microcodes (indices 37 to 42), so
            // eip is left at the store that faulted.
            currentCPU.eip += 25;
            currentCPU.handleProtectedModeException(e);
            return 12;
        }

        // edi += 52 ; [esp + 8] = edi
        seg0 = seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 8);
        // The sum is rebuilt from loadedEdi because the edi local has so far been assigned only
        // inside catch blocks. This line is its first assignment on the normal path.
        edi = edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loadedEdi)),
                reg1_nef_LOAD1_ID_immediate(52)));
        reg0 = reg0_nef_LOAD0_EDI_edi(edi);
        try
        {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        }
        catch (ProcessorException e)
        {
            edx = edx_nef_STORE0_EDX_reg0(loadedEdx);
            // esi and edi are already final in the locals here. Only ebp+28, its flags and edx
            // still have to be derived before committing.
            ebp = ebp_nef_STORE0_EBP_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp)),
                    reg1_nef_LOAD1_ID_immediate(28)));
            cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate(28),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp))));
            pflag = pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp)),
                    reg1_nef_LOAD1_ID_immediate(28)));
            aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp)),
                    reg1_nef_LOAD1_ID_immediate(28)),
                    reg1_nef_LOAD1_ID_immediate(28),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp))));
            zflag = zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp)),
                    reg1_nef_LOAD1_ID_immediate(28)));
            sflag = sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp)),
                    reg1_nef_LOAD1_ID_immediate(28)));
            oflag = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp)),
                    reg1_nef_LOAD1_ID_immediate(28)),
                    reg1_nef_LOAD1_ID_immediate(28),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp))));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 8);
            currentCPU.setOverflowFlag(oflag);
            currentCPU.setSignFlag(sflag);
            currentCPU.setZeroFlag(zflag);
            currentCPU.setAuxiliaryCarryFlag(aflag);
            currentCPU.setParityFlag(pflag);
            currentCPU.setCarryFlag(cflag);
            currentCPU.edi = edi;
            currentCPU.esi = esi;
            currentCPU.ebp = ebp;
            currentCPU.edx = edx;
            // Two loads back into memory have finished; eip moves to 29, where getPositions places
            // the end of the esi store.
            currentCPU.eip += 29;
            currentCPU.handleProtectedModeException(e);
            return 12;
        }

        // ebp += 28 ; [esp + 12] = ebp
        seg0 = seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 12);
        // As with edi, ebp is derived from loadedEbp on the normal path. The value written here is
        // also the block's final ebp.
        ebp = ebp_nef_STORE0_EBP_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp)),
                reg1_nef_LOAD1_ID_immediate(28)));
        reg0 = reg0_nef_LOAD0_EBP_ebp(ebp);
        try
        {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        }
        catch (ProcessorException e)
        {
            edx = edx_nef_STORE0_EDX_reg0(loadedEdx);
            // ebp already holds the sum, but the flags are still rebuilt from loadedEbp and 28, so
            // they match the flags of the add that produced it.
            cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate(28),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp))));
            pflag = pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp)),
                    reg1_nef_LOAD1_ID_immediate(28)));
            aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp)),
                    reg1_nef_LOAD1_ID_immediate(28)),
                    reg1_nef_LOAD1_ID_immediate(28),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp))));
            zflag = zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp)),
                    reg1_nef_LOAD1_ID_immediate(28)));
            sflag = sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp)),
                    reg1_nef_LOAD1_ID_immediate(28)));
            oflag = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp)),
                    reg1_nef_LOAD1_ID_immediate(28)),
                    reg1_nef_LOAD1_ID_immediate(28),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loadedEbp))));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 12);
            currentCPU.setOverflowFlag(oflag);
            currentCPU.setSignFlag(sflag);
            currentCPU.setZeroFlag(zflag);
            currentCPU.setAuxiliaryCarryFlag(aflag);
            currentCPU.setParityFlag(pflag);
            currentCPU.setCarryFlag(cflag);
            currentCPU.edi = edi;
            currentCPU.esi = esi;
            currentCPU.ebp = ebp;
            currentCPU.edx = edx;
            // 33 is the position after the edi store, so eip points at this third and last
            // write-back.
            currentCPU.eip += 33;
            currentCPU.handleProtectedModeException(e);
            return 12;
        }

        // cmp esi, edx ; jl
        edx = edx_nef_STORE0_EDX_reg0(loadedEdx);
        cs = currentCPU.cs;
        // nextEip is derived from the current eip and the block length 45, the same value
        // getX86Length returns. The jump helper receives it together with the branch displacement
        // -211.
        nextEip = eip_nef_EIP_UPDATE_eip_x86length(currentCPU.eip, 45);
        jumpOffset = reg0_nef_LOAD0_ID_immediate(-211);
        reg0 = reg0_nef_LOAD0_ESI_esi(esi);
        reg1 = reg1_nef_LOAD1_EDX_edx(edx);
        // difference is esi minus edx with 32-bit wrap-around. Only overflow and sign are computed
        // before the jump, because jl is taken exactly when they differ. For example, esi 5 and
        // edx 7 give -2: sign set, no overflow, so the branch is taken.
        int difference = reg0_nef_SUB_reg0_reg1(reg0, reg1);
        reg2 = reg2_nef_SUB_reg0(reg0);
        oflag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        sflag = sflag_nef_SUB_O32_FLAGS_reg0(difference);
        try
        {
            newEip = eip_nef_JL_O32_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, oflag, sflag);
        }
        catch (ProcessorException e)
        {
            // If the jump faults, all registers are final, and the full cmp flags are still built
            // and committed before the handler runs.
            cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = pflag_nef_SUB_O32_FLAGS_reg0(difference);
            aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            zflag = zflag_nef_SUB_O32_FLAGS_reg0(difference);
            addr0_nef_MEM_RESET();
            currentCPU.setOverflowFlag(oflag);
            currentCPU.setSignFlag(sflag);
            currentCPU.setZeroFlag(zflag);
            currentCPU.setAuxiliaryCarryFlag(aflag);
            currentCPU.setParityFlag(pflag);
            currentCPU.setCarryFlag(cflag);
            currentCPU.edi = edi;
            currentCPU.esi = esi;
            currentCPU.ebp = ebp;
            currentCPU.edx = edx;
            // 39 is the last position recorded for the cmp microcodes, leaving eip at the jl.
            currentCPU.eip += 39;
            currentCPU.handleProtectedModeException(e);
            return 12;
        }
        // Carry, parity, auxiliary carry and zero do not affect jl, so they are computed only
        // after the branch decision. They are still saved so the CPU holds the complete flags of
        // the compare.
        cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = pflag_nef_SUB_O32_FLAGS_reg0(difference);
        aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        zflag = zflag_nef_SUB_O32_FLAGS_reg0(difference);
        addr0_nef_MEM_RESET();
        currentCPU.setOverflowFlag(oflag);
        currentCPU.setSignFlag(sflag);
        currentCPU.setZeroFlag(zflag);
        currentCPU.setAuxiliaryCarryFlag(aflag);
        currentCPU.setParityFlag(pflag);
        currentCPU.setCarryFlag(cflag);
        // eip is replaced rather than advanced, using the target the jump helper returned whether
        // or not the branch was taken.
        currentCPU.eip = newEip;
        currentCPU.edi = edi;
        currentCPU.esi = esi;
        currentCPU.ebp = ebp;
        currentCPU.edx = edx;
        return 12;
    }

    /**
     * Returns the length of x86 machine code that this microcodes sequence represents.
     **/
    public int getX86Length()
    {
        // The length equals the last value in getPositions and the length passed when computing
        // nextEip.
        return 45;
    }

    /**
     * Returns the number of individual x86 instructions that this microcodes sequence represents.
     **/
    public int getX86Count()
    {
        // The twelve are four loads, three additions, three stores, the compare and the
        // conditional jump; getPositions holds exactly twelve distinct position values.
        return 12;
    }

    public int[] getMicrocodes()
    {
        // Seventy-two entries, the same size as the array from getPositions. Each entry pairs with
        // the position at the same index, so both arrays have to change together.
        int[] codes = new int[72];

        codes[0] = 5;
        codes[1] = 311;
        codes[2] = 3;
        codes[3] = 4;
        codes[4] = 169;
        codes[5] = 207;
        codes[6] = 0;
        codes[7] = 5;
        codes[8] = 311;
        codes[9] = 3;
        codes[10] = 8;
        codes[11] = 169;
        codes[12] = 206;
        codes[13] = 0;
        codes[14] = 5;
        codes[15] = 311;
        codes[16] = 3;
        codes[17] = 12;
        codes[18] = 169;
        codes[19] = 257;
        codes[20] = 0;
        codes[21] = 14;
        codes[22] = 229;
        codes[23] = 8488;
        codes[24] = 169;
        codes[25] = 209;
        codes[26] = 0;
        codes[27] = 204;
        codes[28] = 54;
        codes[29] = 207;
        codes[30] = 170;
        codes[31] = 208;
        codes[32] = 168;
        codes[33] = 52;
        codes[34] = 20;
        codes[35] = 206;
        codes[36] = 202;
        codes[37] = 241;
        codes[38] = 168;
        codes[39] = 28;
        codes[40] = 20;
        codes[41] = 257;
        codes[42] = 202;
        codes[43] = 204;
        codes[44] = 5;
        codes[45] = 311;
        codes[46] = 3;
        codes[47] = 4;
        codes[48] = 161;
        codes[49] = 0;
        codes[50] = 208;
        codes[51] = 5;
        codes[52] = 311;
        codes[53] = 3;
        codes[54] = 8;
        codes[55] = 161;
        codes[56] = 0;
        codes[57] = 241;
        codes[58] = 5;
        codes[59] = 311;
        codes[60] = 3;
        codes[61] = 12;
        codes[62] = 161;
        codes[63] = 0;
        codes[64] = 204;
        codes[65] = 217;
        codes[66] = 16;
        codes[67] = 167;
        codes[68] = 2;
        codes[69] = 255;
        codes[70] = -211;
        codes[71] = 425;

        return codes;
    }

    /**
     * Returns an array indicating the x86 position that each microcode in this microcodes sequence represents.
     * x86 positions never decrease through the sequence.
     **/
    public int[] getPositions()
    {
        // Each value is the x86 byte offset reached after the instruction its microcode belongs
        // to. Indices 0 to 6 carry 4, the end of the first stack load, which is also the eip step
        // used when the second load faults.
        int[] codes = new int[72];

        codes[0] = 4;
        codes[1] = 4;
        codes[2] = 4;
        codes[3] = 4;
        codes[4] = 4;
        codes[5] = 4;
        codes[6] = 4;
        codes[7] = 8;
        codes[8] = 8;
        codes[9] = 8;
        codes[10] = 8;
        codes[11] = 8;
        codes[12] = 8;
        codes[13] = 8;
        codes[14] = 12;
        codes[15] = 12;
        codes[16] = 12;
        codes[17] = 12;
        codes[18] = 12;
        codes[19] = 12;
        codes[20] = 12;
        codes[21] = 18;
        codes[22] = 18;
        codes[23] = 18;
        codes[24] = 18;
        codes[25] = 18;
        codes[26] = 18;
        codes[27] = 19;
        codes[28] = 19;
        codes[29] = 19;
        codes[30] = 19;
        codes[31] = 22;
        codes[32] = 22;
        codes[33] = 22;
        codes[34] = 22;
        codes[35] = 22;
        codes[36] = 22;
        codes[37] = 25;
        codes[38] = 25;
        codes[39] = 25;
        codes[40] = 25;
        codes[41] = 25;
        codes[42] = 25;
        codes[43] = 29;
        codes[44] = 29;
        codes[45] = 29;
        codes[46] = 29;
        codes[47] = 29;
        codes[48] = 29;
        codes[49] = 29;
        codes[50] = 33;
        codes[51] = 33;
        codes[52] = 33;
        codes[53] = 33;
        codes[54] = 33;
        codes[55] = 33;
        codes[56] = 33;
        codes[57] = 37;
        codes[58] = 37;
        codes[59] = 37;
        codes[60] = 37;
        codes[61] = 37;
        codes[62] = 37;
        codes[63] = 37;
        codes[64] = 39;
        codes[65] = 39;
        codes[66] = 39;
        codes[67] = 39;
        // The final four entries belong to the jl and close at 45, equal to getX86Length.
        codes[68] = 45;
        codes[69] = 45;
        codes[70] = 45;
        codes[71] = 45;

        return codes;
    }
}
