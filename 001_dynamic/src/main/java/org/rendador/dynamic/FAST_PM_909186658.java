/*
 * Runs a block of nine x86 instructions in protected mode, covering 18 bytes of code, as one step
 * against a Processor. From the helper calls, the block loads two dwords from the stack segment,
 * zeroes edx, does a 32-bit divide, adds 16 to esp, pops three registers and returns. execute
 * works on local copies and writes registers, flags and eip back to the cpu only at the end or
 * inside a fault handler. The divide runs after the stack reads even though it comes earlier in
 * instruction order, so each later handler recomputes the divide before committing. The remaining
 * methods report fixed values for this block: its byte length, instruction count, microcode and
 * position arrays, and a text listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Supplies execute plus fixed block data to ProtectedModeTemplateBlock; it holds no fields, so
 * every call works only from the Processor passed in.
 */
public class FAST_PM_909186658 extends ProtectedModeTemplateBlock {

    // On a fault each handler commits the state reached so far, advances eip
    // to the faulting instruction and passes the exception to the processor.
    public int execute(final Processor cpu) {
        // The stack segment is read from the cpu once, and every stack load, pop and return below
        // uses this same reference.
        Segment seg_ss = cpu.ss;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg_ss);
        // esp is captured once at entry; cpu.esp is not written until a commit, so every stack
        // address below is derived from this entry value.
        int esp = cpu.esp;
        // Address of the first load: esp plus the immediate 12, for example esp 0x1000 gives
        // 0x100C.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp), 12);
        int eaxValue;
        try
        {
            eaxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp), 12);
            // A fault here is in the first instruction, so nothing has been committed and eip
            // stays on the block's start.
            cpu.eip+=0;
            cpu.handleProtectedModeException(e);
            return 9;
        }

        // The second stack read uses esp without the 12 offset; its value is both the divisor and
        // the value esi holds until esi is popped.
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg_ss);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp);
        int esiValue;
        try
        {
            esiValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        }
        catch (ProcessorException e) {
            int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp);
            cpu.eax = eaxStored;
            // The first load finished, so its value is committed to eax; the offset 4 is where the
            // faulting second load starts.
            cpu.eip+=4;
            cpu.handleProtectedModeException(e);
            return 9;
        }

        // Adds 16 to the entry esp, for example 0x1000 becomes 0x1010. espSum is kept separately
        // because the add flags are derived from it.
        int espLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(esp);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16);
        int espSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(espLoaded, immediate);
        int espAfterAdd = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(espSum);
        int poppedEbp;
        try
        {
            // Only the read happens inside the try; the next esp is computed by a separate call
            // after it succeeds, so a fault leaves esp at the value before this pop.
            poppedEbp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg_ss, espAfterAdd);
        }
        catch (ProcessorException e) {
            int edx = cpu.edx;
            // XOR of edx with itself always yields 0, whatever cpu.edx held, so the dividend's
            // high half is zero.
            int edxZeroed = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
            int divisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue));
            // By this point in instruction order the xor, divide and add have completed, so the
            // handler recomputes quotient and remainder before committing them.
            int quotient = ProtectedModeUCodeStaticMethods.eax_nef_DIV_O32_edx_eax_reg0(edxZeroed, eaxStored, divisor);
            int remainder = ProtectedModeUCodeStaticMethods.edx_nef_DIV_O32_reg0_eax_edx(divisor, eaxStored, edxZeroed);
            int esiStored = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded);
            // Carry and the other add flags are rebuilt from immediate, espSum and reg2 (derived
            // from espLoaded). For example, entry esp 0xFFFFFFF8 plus 16 wraps to 8 with carry
            // out.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, reg2);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esiStored;
            cpu.esp = espAfterAdd;
            cpu.edx = remainder;
            cpu.eax = quotient;
            // Commits everything up to the add, with esp after the add and ebp unchanged, then
            // points eip at the ebp pop at offset 14.
            cpu.eip+=14;
            cpu.handleProtectedModeException(e);
            return 9;
        }

        // Under 32-bit pop rules each pop moves esp up by 4, so from 0x1010 the pops leave 0x1014,
        // 0x1018 and then 0x101C.
        int espAfterPop1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg_ss, espAfterAdd));
        int poppedEdi;
        try
        {
            poppedEdi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg_ss, espAfterPop1);
        }
        catch (ProcessorException e) {
            int edx = cpu.edx;
            int edxZeroed = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
            int divisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue));
            int quotient = ProtectedModeUCodeStaticMethods.eax_nef_DIV_O32_edx_eax_reg0(edxZeroed, eaxStored, divisor);
            int remainder = ProtectedModeUCodeStaticMethods.edx_nef_DIV_O32_reg0_eax_edx(divisor, eaxStored, edxZeroed);
            // The ebp pop completed before this fault, so its value is now committed too.
            int ebpStored = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int esiStored = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, reg2);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esiStored;
            cpu.ebp = ebpStored;
            cpu.esp = espAfterPop1;
            cpu.edx = remainder;
            cpu.eax = quotient;
            // Offset 15 is the edi pop; esp is committed as it was after the first pop.
            cpu.eip+=15;
            cpu.handleProtectedModeException(e);
            return 9;
        }

        int espAfterPop2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg_ss, espAfterPop1));
        int poppedEsi;
        try
        {
            poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg_ss, espAfterPop2);
        }
        catch (ProcessorException e) {
            int edx = cpu.edx;
            int edxZeroed = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
            int divisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue));
            int quotient = ProtectedModeUCodeStaticMethods.eax_nef_DIV_O32_edx_eax_reg0(edxZeroed, eaxStored, divisor);
            int remainder = ProtectedModeUCodeStaticMethods.edx_nef_DIV_O32_reg0_eax_edx(divisor, eaxStored, edxZeroed);
            int ebpStored = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int esiStored = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            // edi gets its popped value, but esi still gets the loaded divisor value because the
            // esi pop is the one that faulted.
            int ediStored = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, reg2);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediStored;
            cpu.esi = esiStored;
            cpu.ebp = ebpStored;
            cpu.esp = espAfterPop2;
            cpu.edx = remainder;
            cpu.eax = quotient;
            // Offset 16 is the esi pop; esp is committed as it was after the second pop.
            cpu.eip+=16;
            cpu.handleProtectedModeException(e);
            return 9;
        }

        int espAfterPop3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg_ss, espAfterPop2));
        int returnEip;
        try
        {
            // Reads the return address; esp after the return is computed only once the divide has
            // succeeded, so no fault path commits it.
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg_ss, espAfterPop3);
        }
        catch (ProcessorException e) {
            int edx = cpu.edx;
            int edxZeroed = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
            int divisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue));
            int quotient = ProtectedModeUCodeStaticMethods.eax_nef_DIV_O32_edx_eax_reg0(edxZeroed, eaxStored, divisor);
            int remainder = ProtectedModeUCodeStaticMethods.edx_nef_DIV_O32_reg0_eax_edx(divisor, eaxStored, edxZeroed);
            int ebpStored = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            // The esi pop finished before the return faulted, so esi now takes the popped value
            // instead of the divisor value.
            int esiStored = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int ediStored = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, reg2);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediStored;
            cpu.esi = esiStored;
            cpu.ebp = ebpStored;
            cpu.esp = espAfterPop3;
            cpu.edx = remainder;
            cpu.eax = quotient;
            // Offset 17 is the return itself; all three pops are committed and esp sits just above
            // them.
            cpu.eip+=17;
            cpu.handleProtectedModeException(e);
            return 9;
        }

        // edx is read from the cpu only now because nothing earlier in the block changes it.
        int edx = cpu.edx;
        int edxZeroed = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
        int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
        // The divisor is the second loaded dword, passed through the esi store and load helpers.
        int divisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue));
        int quotient;
        try
        {
            // With edx zeroed the dividend is just eaxValue, for example 100 divided by 7 gives
            // quotient 14 here and remainder 2 below. Under x86 rules a 32-bit divide faults on a
            // zero divisor or an oversized quotient, and a zero high half rules out the latter.
            quotient = ProtectedModeUCodeStaticMethods.eax_nef_DIV_O32_edx_eax_reg0(edxZeroed, eaxStored, divisor);
        }
        catch (ProcessorException e) {
            int esiStored = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            // The flags come from the xor, not the add, because the add follows the divide in
            // instruction order; the auxiliary carry flag is left as it was.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esiStored;
            // Commits state as of just before the divide: edx zeroed, eax and esi loaded. esp and
            // the other registers keep their entry values because the add, pops and return come
            // later.
            cpu.edx = edxZeroed;
            cpu.eax = eaxStored;
            // Offset 9 is where the divide starts, even though it runs last here; the pops and
            // return read from memory above are discarded.
            cpu.eip+=9;
            cpu.handleProtectedModeException(e);
            return 9;
        }

        // The remainder is computed outside the try; it reaches this point only when the quotient
        // call returned normally.
        int remainder = ProtectedModeUCodeStaticMethods.edx_nef_DIV_O32_reg0_eax_edx(divisor, eaxStored, edxZeroed);
        // esp after the return is derived from the esp after the third pop, which is one slot
        // above the return address.
        int espAfterRet = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg_ss, espAfterPop3);
        int ebpStored = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
        // esi ends with the popped value; the divisor value loaded earlier survives only in the
        // divide results.
        int esiStored = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
        int ediStored = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded);
        // The final flags are those of the add of 16, since the pops and return leave flags
        // untouched under x86 rules.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, reg2);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is set to the popped return address rather than advanced by the block length.
        cpu.eip = returnEip;
        cpu.edi = ediStored;
        cpu.esi = esiStored;
        cpu.ebp = ebpStored;
        cpu.esp = espAfterRet;
        cpu.edx = remainder;
        cpu.eax = quotient;
        // Every path, normal or faulting, returns 9, the same count that getX86Count reports.
        return 9;
    }
    /**
     * Byte length of the nine instructions, equal to the last entry of getPositions.
     */
    public int getX86Length() {
        return 18;
    }
    /**
     * Number of x86 instructions the block covers, matching the distinct values in getPositions.
     */
    public int getX86Count() {
        return 9;
    }
    /**
     * Builds a new 36-entry array on each call, so a caller that modifies it does not affect later
     * calls.
     */
    public int[] getMicrocodes() {
        int x[] = new int[36];
        x[0]=5;x[1]=311;x[2]=3;x[3]=12;x[4]=169;x[5]=155;x[6]=0;x[7]=5;x[8]=311;x[9]=169;x[10]=207;x[11]=0;x[12]=220;x[13]=217;x[14]=41;x[15]=209;x[16]=191;x[17]=204;x[18]=356;x[19]=240;x[20]=168;x[21]=16;x[22]=20;x[23]=256;x[24]=202;x[25]=516;x[26]=257;x[27]=10;x[28]=516;x[29]=206;x[30]=10;x[31]=516;x[32]=207;x[33]=10;x[34]=2;x[35]=475;
        return x;
    }
    /**
     * Parallel to getMicrocodes, with 36 entries that never decrease. Its nine distinct values run
     * from 4 to 18. The eip offsets used by the fault handlers (4, 9, 14, 15, 16, 17) are among
     * these values, and offset 0 is the block start.
     */
    public int[] getPositions() {
        int x[] = new int[36];
        x[0]=4;x[1]=4;x[2]=4;x[3]=4;x[4]=4;x[5]=4;x[6]=4;x[7]=7;x[8]=7;x[9]=7;x[10]=7;x[11]=7;x[12]=9;x[13]=9;x[14]=9;x[15]=9;x[16]=9;x[17]=11;x[18]=11;x[19]=14;x[20]=14;x[21]=14;x[22]=14;x[23]=14;x[24]=14;x[25]=15;x[26]=15;x[27]=15;x[28]=16;x[29]=16;x[30]=16;x[31]=17;x[32]=17;x[33]=17;x[34]=18;x[35]=18;
        return x;
    }
    /**
     * Produces toString on the first line, then one "index: value" line per microcode entry, for
     * example "0: 5" first and "35: 475" last.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()); sb.append('\n');
        int[] microcode = getMicrocodes();
        // Loops over the array fetched once into microcode, so getMicrocodes is not called again
        // on each pass.
        for (int i = 0; i < microcode.length; i++) { 
            sb.append(i); sb.append(": "); sb.append(microcode[i]); sb.append('\n');
        }
        return sb.toString();
    }
}
