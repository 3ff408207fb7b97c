/*
 * Runs a fixed run of eleven x86 instructions, 29 bytes in all, as one compiled step against a
 * Processor in protected mode: five dword loads through DS, two additions, a dword store, a
 * subtraction by an immediate, a flag-only subtraction and a conditional jump. Register values are
 * carried in Java locals while the block runs, and the cpu's ESI, EBX, EAX, EIP and six arithmetic
 * flags are written only at an exit. Each memory access and the jump has its own catch, which
 * commits what the earlier instructions produced, moves eip to the start of the faulting
 * instruction and passes the exception to handleProtectedModeException. The four getters describe
 * the block: its byte length, its instruction count, and two 62-entry tables whose entries line up
 * by index.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One compiled block. It keeps no fields, so every call to execute starts only from the Processor
 * it is given.
 */
public class FAST_PM_1788318256 extends ProtectedModeTemplateBlock {

    /**
     * Works straight down the instruction sequence. Each value a later step needs is kept in a
     * local, so a fault at any point can commit exactly the state left by the instructions before
     * it. Every exit, normal or faulting, returns the same constant.
     */
    public int execute(Processor cpu) {
        // Every return in execute gives this value, 11, whether or not a fault occurred. It equals
        // getX86Count.
        final int SELECTOR = 11;
        Segment ds;
        // cpu.ds is read once and kept in ds. Each later access passes that same segment through
        // the DS helper again, so all five loads and the store go through one segment object.
        Segment dsSegment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int ecx;
        // ECX is read once. No instruction in the block writes ECX, so the first load, the second
        // load, the fourth load and the store all base their addresses on this single value.
        int addr0_nef_ADDR_ECX_addr0_ecx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                ecx = cpu.ecx);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        // First instruction: a dword load from DS:[ECX]. Its result becomes the block's first EBX
        // value.
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment0,
                    addr0_nef_ADDR_ECX_addr0_ecx);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
            // The fault came in the first instruction, so nothing has completed. No register or
            // flag is committed, and eip moves by 0 bytes.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return SELECTOR;
        }
        // This value serves twice. It is the EBX used to address the third load, and it is the EBX
        // committed if the second or third load faults.
        int firstEbx = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment dsSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is built as reset base, plus ECX, plus an 8-bit displacement of 20, giving
        // DS:[ECX+20] for the second load.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ecx), 20);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment1,
                    addr0_nef_ADDR_IB_addr0_immediate);
        } catch (ProcessorException e) {
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstEbx);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ecx), 20);
            // The second instruction faulted after the first finished, so only EBX from the first
            // load is committed.
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            // 2 is the byte length of the first instruction. It matches the first group of entries
            // in getPositions.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return SELECTOR;
        }
        // The second load's result is the ESI value. It is added into EBX later and committed as
        // ESI from here on.
        int loadedEsi = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        Segment dsSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The third load's address is firstEbx + 20. It depends on the first load's result, not on
        // the entry value of EBX in cpu.
        int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstEbx)), 20);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment2,
                    addr0_nef_ADDR_IB_addr0_immediate1);
        } catch (ProcessorException e) {
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstEbx);
            int esi_nef_STORE0_ESI_reg0;
            int storedEsi = esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstEbx)), 20);
            // Both earlier loads completed, so ESI and EBX are committed before the fault is
            // handled.
            cpu.esi = storedEsi;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            // 5 = 2 + 3, the combined lengths of the first two instructions.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return SELECTOR;
        }
        // loadedEbx replaces firstEbx as EBX. It is the first operand of the two additions that
        // follow.
        int loadedEbx = reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        Segment dsSegment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The fourth load reads DS:[ECX] again, the same address as the first load. Its result
        // becomes EAX.
        int addr0_nef_ADDR_ECX_addr0_ecx1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ecx);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr03 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment3,
                    addr0_nef_ADDR_ECX_addr0_ecx1);
        } catch (ProcessorException e) {
            int esi_nef_STORE0_ESI_reg0;
            int ebx_nef_STORE0_EBX_reg0;
            // When the fourth load faults, the two additions between it and the third load have
            // already run. They are replayed here to get EBX = (loadedEbx + ESI) + EAX. EAX is
            // still the entry value in cpu.eax, because cpu.eax is not written before an exit.
            int storedEbx = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)));
            // The flags all come from the second addition. Carry is computed from EAX and the
            // first sum (the reg2 helper). Parity, zero and sign come from the final sum.
            // Auxiliary carry and overflow take the final sum, EAX and the first sum.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0))))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0))))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ecx);
            // All six flags are set before the registers. Nothing computed here depends on the
            // order of these writes.
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebx = storedEbx;
            // 12 = 2 + 3 + 3 + 2 + 2. That covers the three loads and both additions, and eip
            // lands on the start of the fourth load.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return SELECTOR;
        }
        // This value becomes EAX after the fourth load. It is the base of the fifth load's
        // address, so the block follows a pointer it read from [ECX].
        int loadedEax = reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        Segment dsSegment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address for the store is DS:[ECX+16].
        int addr0_nef_ADDR_IB_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ecx), 16);
        int esi_nef_STORE0_ESI_reg0;
        int ebx_nef_STORE0_EBX_reg0;
        // The doubled addition is computed before the store's try, outside any catch. Its inline
        // assignments fix the EBX and ESI that the store, fifth-load and jump fault paths and the
        // final exit commit. It still adds the entry EAX from cpu.eax, not loadedEax.
        int reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax))));
        try {
            // The value written is the sum (loadedEbx + ESI) + EAX. Once this call returns,
            // nothing in the block undoes the write, even if a later instruction faults.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(dsSegment4,
                    addr0_nef_ADDR_IB_addr0_immediate2, reg0_nef_LOAD0_EBX_ebx);
        } catch (ProcessorException e) {
            // The fourth load finished before the store faulted, so its value is committed as EAX
            // together with the addition's flags, ESI and EBX.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0))))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0))))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ecx), 16);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 14 = 12 + 2. That passes the fourth load, and eip lands on the store.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return SELECTOR;
        }
        Segment dsSegment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The fifth load's address is loadedEax + 60. It is a second pointer-chasing step through
        // a value just read from memory.
        int addr0_nef_ADDR_IB_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), 60);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr04;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr04 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment5,
                    addr0_nef_ADDR_IB_addr0_immediate3);
        } catch (ProcessorException e) {
            // The fifth load faulted after the store completed. The committed state matches the
            // store's fault path, and the memory write already made stays in place.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0))))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0))))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), 60);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 17 = 14 + 3, which passes the three-byte store.
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return SELECTOR;
        }
        int eax_nef_STORE0_EAX_reg0;
        // EAX becomes the fifth load's result minus the immediate 262144, computed by the SUB
        // helper. With a loaded 0x50000, for example, the stored EAX is 0x10000. This is the EAX
        // committed at both remaining exits.
        int resultEax = eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr04)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(262144)));
        Segment cs = cpu.cs;
        // eip is advanced by the whole block length of 29. The jump helper works from the address
        // just past the last instruction, not from the jump's own start.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                29);
        // 3 is the 8-bit displacement handed to the jump helper.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        int reg0_nef_LOAD0_EAX_eax;
        int reg1_nef_LOAD1_EBX_ebx;
        int reg0_nef_SUB_reg0_reg1;
        int reg2_nef_SUB_reg0;
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2;
        // A second subtraction, EAX - EBX, is computed only for its flags. Its result goes into
        // reg0_nef_SUB_reg0_reg1 and is never stored to EAX. reg2 keeps the EAX operand, which the
        // carry and auxiliary helpers need later.
        boolean overflowFlag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                reg1_nef_LOAD1_EBX_ebx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0)),
                reg1_nef_LOAD1_EBX_ebx,
                reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax));
        boolean sflag_nef_SUB_O32_FLAGS_reg0;
        // Overflow and sign are computed before the jump because the jump helper takes them as
        // inputs. The other four flags wait until after it.
        boolean signFlag = sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag;
        try {
            // The jump helper gets CS, the advanced eip, the displacement 3, and OF and SF from
            // the compare. On success its return value becomes the new eip.
            eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, overflowFlag, signFlag);
        } catch (ProcessorException e) {
            // The compare finished before the jump faulted, so all six of its flags are still
            // derived and committed on this path.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                    reg1_nef_LOAD1_EBX_ebx);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EBX_ebx, reg2_nef_SUB_reg0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 27 = 17 + 3 + 5 + 2. That passes the fifth load, the immediate subtraction and the
            // compare, and eip lands on the jump.
            cpu.eip += 27;
            cpu.handleProtectedModeException(e);
            return SELECTOR;
        }
        // On the normal path, carry, parity, auxiliary carry and zero are computed only after the
        // jump helper returns.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                reg1_nef_LOAD1_EBX_ebx);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_EBX_ebx, reg2_nef_SUB_reg0);
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The compare's six flags are the only ones written on this path. The flags of the two
        // additions never reach cpu when the block runs to its end.
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // eip takes the jump helper's result outright rather than being incremented, since that
        // result already includes the 29-byte advance.
        cpu.eip = eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag;
        cpu.esi = esi_nef_STORE0_ESI_reg0;
        cpu.ebx = ebx_nef_STORE0_EBX_reg0;
        // EAX gets the immediate subtraction's result. The compare's difference is used only for
        // flags.
        cpu.eax = resultEax;
        return SELECTOR;
    }

    /**
     * The block's total byte length. It is the value passed to the eip update and the last value
     * in getPositions.
     */
    public int getX86Length() {
        return 29;
    }

    /**
     * The number of x86 instructions in the block. It equals the number of distinct values in
     * getPositions.
     */
    public int getX86Count() {
        return 11;
    }

    /**
     * Builds a fresh 62-entry array on every call. Entry i belongs to the same instruction as
     * entry i of getPositions, so the two arrays must stay the same length and order.
     */
    public int[] getMicrocodes() {
        int[] is = new int[62];
        is[0] = 14;
        is[1] = 308;
        is[2] = 169;
        is[3] = 200;
        is[4] = 0;
        is[5] = 14;
        is[6] = 308;
        is[7] = 3;
        is[8] = 20;
        is[9] = 169;
        is[10] = 207;
        is[11] = 0;
        is[12] = 14;
        is[13] = 310;
        is[14] = 3;
        is[15] = 20;
        is[16] = 169;
        is[17] = 200;
        is[18] = 0;
        is[19] = 199;
        is[20] = 272;
        is[21] = 20;
        is[22] = 200;
        is[23] = 202;
        is[24] = 199;
        is[25] = 192;
        is[26] = 20;
        is[27] = 200;
        is[28] = 202;
        is[29] = 14;
        is[30] = 308;
        is[31] = 169;
        is[32] = 155;
        is[33] = 0;
        is[34] = 199;
        is[35] = 14;
        is[36] = 308;
        is[37] = 3;
        is[38] = 16;
        is[39] = 161;
        is[40] = 0;
        is[41] = 14;
        is[42] = 307;
        is[43] = 3;
        is[44] = 60;
        is[45] = 169;
        is[46] = 155;
        is[47] = 0;
        is[48] = 152;
        is[49] = 168;
        is[50] = 0;
        is[51] = 16;
        is[52] = 155;
        is[53] = 167;
        is[54] = 152;
        is[55] = 222;
        is[56] = 16;
        is[57] = 167;
        is[58] = 2;
        is[59] = 8;
        is[60] = 3;
        is[61] = 149;
        return is;
    }

    /**
     * For each microcode entry, gives the running byte offset at the end of its x86 instruction.
     * The groups are five 2s, seven 5s, seven 8s, five 10s, five 12s, five 14s, seven 17s, seven
     * 20s, six 25s, four 27s and four 29s, which add up to 62. The value before a faulting
     * instruction's group is the eip increment its catch in execute uses: 12 for the fourth load,
     * whose entries are 14.
     */
    public int[] getPositions() {
        int[] is = new int[62];
        is[0] = 2;
        is[1] = 2;
        is[2] = 2;
        is[3] = 2;
        is[4] = 2;
        is[5] = 5;
        is[6] = 5;
        is[7] = 5;
        is[8] = 5;
        is[9] = 5;
        is[10] = 5;
        is[11] = 5;
        is[12] = 8;
        is[13] = 8;
        is[14] = 8;
        is[15] = 8;
        is[16] = 8;
        is[17] = 8;
        is[18] = 8;
        is[19] = 10;
        is[20] = 10;
        is[21] = 10;
        is[22] = 10;
        is[23] = 10;
        is[24] = 12;
        is[25] = 12;
        is[26] = 12;
        is[27] = 12;
        is[28] = 12;
        is[29] = 14;
        is[30] = 14;
        is[31] = 14;
        is[32] = 14;
        is[33] = 14;
        is[34] = 17;
        is[35] = 17;
        is[36] = 17;
        is[37] = 17;
        is[38] = 17;
        is[39] = 17;
        is[40] = 17;
        is[41] = 20;
        is[42] = 20;
        is[43] = 20;
        is[44] = 20;
        is[45] = 20;
        is[46] = 20;
        is[47] = 20;
        is[48] = 25;
        is[49] = 25;
        is[50] = 25;
        is[51] = 25;
        is[52] = 25;
        is[53] = 25;
        is[54] = 27;
        is[55] = 27;
        is[56] = 27;
        is[57] = 27;
        is[58] = 29;
        is[59] = 29;
        is[60] = 29;
        is[61] = 29;
        return is;
    }
}
