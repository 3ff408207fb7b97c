/*
 * Runs one fixed block of ten instructions spanning 32 bytes against a Processor in protected
 * mode. The block loads dwords from two fixed addresses and from offsets of EDX, combines them
 * with the ADD and SUB helpers, stores two sums, and lets the carry of the final subtraction
 * choose the next EIP. All intermediate values live in locals, so on the normal path the
 * Processor's registers, flags and EIP are written only once, at the end. Each memory access and
 * the branch has its own catch block, which writes back only what earlier steps produced before
 * handing the fault on.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A block whose execute logic and descriptive tables must stay in step: the EIP offsets used on
 * faults, the count of 10 and the 32-byte length below all describe the same instruction run.
 */
public class FAST_PM_859392182 extends ProtectedModeTemplateBlock {

    /**
     * Reads DS, CS, EDX and EIP from cpu, and writes EAX, ESI, EDI, EBP, six flags and EIP back.
     * It returns x86_count, which is 10 on every path, including each fault path after
     * handleProtectedModeException has run.
     */
    public int execute (Processor cpu)
    {
        // On a fault, the state reached so far is written back before the exception is handled
        int x86_count = 10;
        Segment ds;
        Segment seg0;
        int addr0;

        // DS is read once and reused for every segment load in the block, so all six memory
        // accesses go through the same segment object.
        ds = cpu.ds;
        seg0 = seg0_nef_LOAD_SEG_DS_ds(ds);
        // The first access uses a fixed address with no register part; the same address plus 4 is
        // used later, at the fourth load.
        addr0 = addr0_nef_ADDR_ID_addr0_immediate(0, 2025504);
        int loaded_eax;
        try {
            // If this first load faults, nothing has been computed yet, so the catch block writes
            // no register or flag before handling the exception.
            loaded_eax = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr0_nef_ADDR_ID_addr0_immediate(0, 2025504);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86_count;
        }

        // The segment is loaded again before each access so that every step has its own seg0 and
        // addr0 pair.
        seg0 = seg0_nef_LOAD_SEG_DS_ds(ds);
        int edx;
        // EDX is read from cpu only here and the local copy is reused for every later EDX-relative
        // address (offsets 8, 20, 16, 12 and 16 again). Nothing in the block writes EDX, so the
        // copy stays valid.
        addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), edx = cpu.edx), 8);
        int loaded_esi;
        try {
            loaded_esi = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // The first load finished before this fault, so its value is committed to EAX. ESI is
            // not touched, because its own load is the one that failed.
            int new_eax = eax_nef_STORE0_EAX_reg0(loaded_eax);
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), edx), 8);
            cpu.eax = new_eax;
            // EIP moves to the start of the faulting instruction, which is 5 bytes in, the end
            // offset recorded for the first instruction in getPositions.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return x86_count;
        }

        seg0 = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), edx), 20);
        int esi;
        int eax;
        // EAX and ESI receive the loaded values. Their sum is computed here only to be stored. The
        // flags for this addition are not computed on the normal path, because the subtraction
        // later overwrites all six flags before anything is written back.
        int stored_value = reg0_nef_LOAD0_EAX_eax(eax = eax_nef_STORE0_EAX_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax)),
                reg1_nef_LOAD1_ESI_esi(esi = esi_nef_STORE0_ESI_reg0(loaded_esi)))));
        try {
            // This is the first write to guest memory. A fault here leaves memory unchanged by the
            // block, and all register state is rebuilt in the catch block below.
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, stored_value);
        } catch (ProcessorException e) {
            // Flags from the EAX+ESI addition are computed only on fault paths. Here they are the
            // live flags at the faulting instruction, so each is recomputed from loaded_eax and
            // esi and written to cpu.
            boolean cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ESI_esi(esi),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax))));
            boolean pflag = pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax)),
                    reg1_nef_LOAD1_ESI_esi(esi)));
            boolean aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax)),
                    reg1_nef_LOAD1_ESI_esi(esi)),
                    reg1_nef_LOAD1_ESI_esi(esi),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax))));
            boolean zflag = zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax)),
                    reg1_nef_LOAD1_ESI_esi(esi)));
            boolean sflag = sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax)),
                    reg1_nef_LOAD1_ESI_esi(esi)));
            boolean oflag = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax)),
                    reg1_nef_LOAD1_ESI_esi(esi)),
                    reg1_nef_LOAD1_ESI_esi(esi),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax))));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), edx), 20);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // ESI and EAX hold the values from the completed loads. EAX holds the sum, because the
            // addition finished before the store.
            cpu.esi = esi;
            cpu.eax = eax;
            // An offset of 10 is where the store instruction begins, which is the third entry in
            // getPositions.
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return x86_count;
        }

        // The load at EDX+16 reads the slot that the second store writes later. The order matters:
        // the old value is read, has an addend added to it, and is then written back to the same
        // address.
        seg0 = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), edx), 16);
        int loaded_edi;
        try {
            loaded_edi = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // The earlier store succeeded, so this fault path commits the same addition flags and
            // registers as the previous catch block. Only the EIP offset differs: 13.
            boolean cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ESI_esi(esi),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax))));
            boolean pflag = pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax)),
                    reg1_nef_LOAD1_ESI_esi(esi)));
            boolean aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax)),
                    reg1_nef_LOAD1_ESI_esi(esi)),
                    reg1_nef_LOAD1_ESI_esi(esi),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax))));
            boolean zflag = zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax)),
                    reg1_nef_LOAD1_ESI_esi(esi)));
            boolean sflag = sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax)),
                    reg1_nef_LOAD1_ESI_esi(esi)));
            boolean oflag = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax)),
                    reg1_nef_LOAD1_ESI_esi(esi)),
                    reg1_nef_LOAD1_ESI_esi(esi),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax))));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), edx), 16);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esi;
            cpu.eax = eax;
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return x86_count;
        }

        // The addend comes from EDX+12 and is added to the value loaded from EDX+16.
        seg0 = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), edx), 12);
        int loaded_addend;
        try {
            loaded_addend = reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // The EDX+16 load completed, so EDI receives that raw value. The addition has not
            // happened yet, and the flags are still the ones from the EAX+ESI addition.
            int edi = edi_nef_STORE0_EDI_reg0(loaded_edi);
            boolean cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ESI_esi(esi),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax))));
            boolean pflag = pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax)),
                    reg1_nef_LOAD1_ESI_esi(esi)));
            boolean aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax)),
                    reg1_nef_LOAD1_ESI_esi(esi)),
                    reg1_nef_LOAD1_ESI_esi(esi),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax))));
            boolean zflag = zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax)),
                    reg1_nef_LOAD1_ESI_esi(esi)));
            boolean sflag = sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax)),
                    reg1_nef_LOAD1_ESI_esi(esi)));
            boolean oflag = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax)),
                    reg1_nef_LOAD1_ESI_esi(esi)),
                    reg1_nef_LOAD1_ESI_esi(esi),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(loaded_eax))));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), edx), 12);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.eax = eax;
            // With an offset of 16, EIP points at the instruction that reads the addend, which
            // begins at the fifth entry in getPositions.
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return x86_count;
        }

        // The second fixed-address load uses the first address plus 4.
        seg0 = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2025508);
        int loaded_ebp;
        try {
            loaded_ebp = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // Both operands of the EDI addition are now available, so EDI gets the sum. The flags
            // now come from that addition rather than from EAX+ESI, because it was the most recent
            // flag-setting step.
            int edi = edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loaded_edi)),
                    loaded_addend));
            boolean cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(loaded_addend,
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loaded_edi))));
            boolean pflag = pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loaded_edi)),
                    loaded_addend));
            boolean aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loaded_edi)),
                    loaded_addend), loaded_addend,
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loaded_edi))));
            boolean zflag = zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loaded_edi)),
                    loaded_addend));
            boolean sflag = sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loaded_edi)),
                    loaded_addend));
            boolean oflag = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loaded_edi)),
                    loaded_addend), loaded_addend,
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loaded_edi))));
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2025508);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.eax = eax;
            cpu.eip += 19;
            cpu.handleProtectedModeException(e);
            return x86_count;
        }

        // The EDI sum is written back to EDX+16, the same slot it was read from.
        seg0 = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), edx), 16);
        int edi;
        // From here on, the local edi holds loaded_edi + loaded_addend and is what both the store
        // and the later subtraction use. For example, 7 + 5 gives 12, and that is written to
        // memory and compared with EBP.
        int edi_value = reg0_nef_LOAD0_EDI_edi(edi = edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loaded_edi)),
                loaded_addend)));
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, edi_value);
        } catch (ProcessorException e) {
            // The fixed-address load finished before this store, so EBP is committed here along
            // with EDI's sum.
            int ebp = ebp_nef_STORE0_EBP_reg0(loaded_ebp);
            boolean cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(loaded_addend,
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loaded_edi))));
            boolean pflag = pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loaded_edi)),
                    loaded_addend));
            boolean aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loaded_edi)),
                    loaded_addend), loaded_addend,
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loaded_edi))));
            boolean zflag = zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loaded_edi)),
                    loaded_addend));
            boolean sflag = sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loaded_edi)),
                    loaded_addend));
            boolean oflag = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loaded_edi)),
                    loaded_addend), loaded_addend,
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loaded_edi))));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), edx), 16);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.eax = eax;
            // Offset 25 is the start of the store. The entry at position 6 is 19, and the
            // fixed-address load occupies 19 to 25.
            cpu.eip += 25;
            cpu.handleProtectedModeException(e);
            return x86_count;
        }

        // No memory access remains, so EBP can be committed from the loaded value without a fault
        // check.
        int ebp = ebp_nef_STORE0_EBP_reg0(loaded_ebp);
        Segment cs = cpu.cs;
        // The next EIP is computed from the start EIP plus the full block length of 32, the same
        // value getX86Length returns. A taken branch adds its displacement to that end address,
        // not to the start.
        int eip = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 32);
        // 53 is the branch displacement passed to the jump helper together with the carry flag.
        int jump_offset = reg0_nef_LOAD0_IB_immediate(53);
        int sub_reg0;
        int sub_reg2;
        int sub_reg1;
        // The subtraction EDI - EBP is only partly evaluated here. Its carry is needed before the
        // branch, and its operands are kept in sub_reg0, sub_reg1 and sub_reg2 so that the other
        // five flags can be finished afterwards on either path.
        boolean cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(sub_reg2 = reg2_nef_SUB_reg0(sub_reg0 = reg0_nef_LOAD0_EDI_edi(edi)),
                sub_reg1 = reg1_nef_LOAD1_EBP_ebp(ebp));
        int new_eip;
        try {
            // The branch helper can throw. When it does, the subtraction is already complete, so
            // every register and flag is committed and only EIP stays at the branch's start.
            new_eip = eip_nef_JC_O8_cs_eip_reg0_cflag(cs, eip, jump_offset, cflag);
        } catch (ProcessorException e) {
            int difference;
            // These five flags are computed the same way as on the normal path, from the
            // difference and the saved operands, so both paths leave the same flag state.
            boolean pflag = pflag_nef_SUB_O32_FLAGS_reg0(difference = reg0_nef_SUB_reg0_reg1(sub_reg0, sub_reg1));
            boolean aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, sub_reg1, sub_reg2);
            boolean zflag = zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sflag = sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, sub_reg1, sub_reg2);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.eax = eax;
            // 30 is the start of the last instruction. positions 55 to 58 cover 30 and the final
            // group covers 32.
            cpu.eip += 30;
            cpu.handleProtectedModeException(e);
            return x86_count;
        }
        int difference;
        // The remaining flags of EDI - EBP are computed after the branch succeeds. They replace
        // every flag the block's additions would have set.
        boolean pflag = pflag_nef_SUB_O32_FLAGS_reg0(difference = reg0_nef_SUB_reg0_reg1(sub_reg0, sub_reg1));
        boolean aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, sub_reg1, sub_reg2);
        boolean zflag = zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean sflag = sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean oflag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, sub_reg1, sub_reg2);
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP is replaced rather than advanced: new_eip already includes the 32-byte advance and,
        // when the carry was set in the helper's sense, the displacement.
        cpu.eip = new_eip;
        cpu.edi = edi;
        cpu.esi = esi;
        cpu.ebp = ebp;
        cpu.eax = eax;
        return x86_count;
    }

    /**
     * Must match the 32 used in the EIP update and the last entry in getPositions.
     */
    public int getX86Length() {
        return 32;
    }

    /**
     * Must match x86_count in execute. getPositions holds exactly ten distinct end offsets.
     */
    public int getX86Count() {
        return 10;
    }

    /**
     * Returns a new 63-entry array on each call. Entries are matched index by index with
     * getPositions, so the two arrays must keep the same length and order.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[63];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = -6112;
        microcodes[3] = 169;
        microcodes[4] = 155;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 309;
        microcodes[8] = 3;
        microcodes[9] = 8;
        microcodes[10] = 169;
        microcodes[11] = 207;
        microcodes[12] = 0;
        microcodes[13] = 152;
        microcodes[14] = 272;
        microcodes[15] = 20;
        microcodes[16] = 155;
        microcodes[17] = 202;
        microcodes[18] = 152;
        microcodes[19] = 14;
        microcodes[20] = 309;
        microcodes[21] = 3;
        microcodes[22] = 20;
        microcodes[23] = 161;
        microcodes[24] = 0;
        microcodes[25] = 14;
        microcodes[26] = 309;
        microcodes[27] = 3;
        microcodes[28] = 16;
        microcodes[29] = 169;
        microcodes[30] = 206;
        microcodes[31] = 0;
        microcodes[32] = 208;
        microcodes[33] = 14;
        microcodes[34] = 309;
        microcodes[35] = 3;
        microcodes[36] = 12;
        microcodes[37] = 215;
        microcodes[38] = 20;
        microcodes[39] = 206;
        microcodes[40] = 202;
        microcodes[41] = 0;
        microcodes[42] = 14;
        microcodes[43] = 229;
        microcodes[44] = -6108;
        microcodes[45] = 169;
        microcodes[46] = 257;
        microcodes[47] = 0;
        microcodes[48] = 208;
        microcodes[49] = 14;
        microcodes[50] = 309;
        microcodes[51] = 3;
        microcodes[52] = 16;
        microcodes[53] = 161;
        microcodes[54] = 0;
        microcodes[55] = 208;
        microcodes[56] = 271;
        microcodes[57] = 16;
        microcodes[58] = 167;
        microcodes[59] = 2;
        microcodes[60] = 8;
        microcodes[61] = 53;
        microcodes[62] = 72;

        return microcodes;
    }

    /**
     * Each entry gives the byte offset, within the 32-byte block, of the end of the instruction
     * that the microcode at the same index belongs to. The ten distinct values are 5, 8, 10, 13,
     * 16, 19, 25, 28, 30 and 32. Each EIP offset used in execute's fault paths (other than 0) is
     * one of these values: the end of the instruction before the one that faulted.
     */
    public int[] getPositions() {
        int[] positions = new int[63];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 8;
        positions[13] = 10;
        positions[14] = 10;
        positions[15] = 10;
        positions[16] = 10;
        positions[17] = 10;
        positions[18] = 13;
        positions[19] = 13;
        positions[20] = 13;
        positions[21] = 13;
        positions[22] = 13;
        positions[23] = 13;
        positions[24] = 13;
        positions[25] = 16;
        positions[26] = 16;
        positions[27] = 16;
        positions[28] = 16;
        positions[29] = 16;
        positions[30] = 16;
        positions[31] = 16;
        positions[32] = 19;
        positions[33] = 19;
        positions[34] = 19;
        positions[35] = 19;
        positions[36] = 19;
        positions[37] = 19;
        positions[38] = 19;
        positions[39] = 19;
        positions[40] = 19;
        positions[41] = 19;
        positions[42] = 25;
        positions[43] = 25;
        positions[44] = 25;
        positions[45] = 25;
        positions[46] = 25;
        positions[47] = 25;
        positions[48] = 28;
        positions[49] = 28;
        positions[50] = 28;
        positions[51] = 28;
        positions[52] = 28;
        positions[53] = 28;
        positions[54] = 28;
        positions[55] = 30;
        positions[56] = 30;
        positions[57] = 30;
        positions[58] = 30;
        positions[59] = 32;
        positions[60] = 32;
        positions[61] = 32;
        // The last group ends at 32, the full block length. A change to the block's length must
        // update this entry together with getX86Length and the EIP update in execute.
        positions[62] = 32;

        return positions;
    }

}
