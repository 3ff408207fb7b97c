/*
 * Runs one compiled block of 13 x86 instructions, 52 bytes long, against a protected-mode
 * Processor. It reads dwords at DS offsets 2024432 and 2024424 and writes an updated value back to
 * each. It also derives EAX from EBP through two address computations, subtracts 1 from EDX for
 * flags and resolves a JNZ. execute keeps every result in locals and writes registers, flags and
 * EIP to cpu only at the end. So a ProcessorException at a memory access or at the branch leaves
 * cpu untouched until its catch block commits the instructions finished before the fault. The
 * other four methods describe the same block to the ProtectedModeTemplateBlock base.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The four methods must agree. On the fall-through path execute returns 13 and advances EIP by 52
 * bytes, matching getX86Count and getX86Length. Its fault handlers set EIP only to offsets that
 * appear in getPositions.
 */
public class FAST_PM__851562997 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 13 on every path, fault paths included. A fault handler rebuilds, from v0 and v1
     * where they were already loaded, the register and flag results of the instructions before the
     * faulting one. It writes them, moves EIP to the faulting instruction's byte offset and then
     * passes the exception to handleProtectedModeException.
     */
    public int execute(Processor cpu) {
        // 13 equals getX86Count and is never reassigned, so callers get the same count whether or
        // not a fault occurred.
        int retval = 13;
        Segment ds;
        // ds is read from cpu once here and reused for every later segment load, so all four
        // memory accesses go through the same DS value.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The first memory operand is the fixed offset 2024432 with a zero base.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2024432);
        int loaded0;
        try {
            // First fault point: the dword read at DS:2024432. No value depending on it has been
            // computed yet.
            loaded0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // commit the state of the instructions completed before the fault
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            boolean iflag = ProtectedModeUCodeStaticMethods.iflag_nef_CLI();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2024432);
            // Both the interrupt-enable field and its deferred counterpart get the CLI result;
            // every later commit does the same.
            cpu.eflagsInterruptEnable = iflag;
            cpu.eflagsInterruptEnableSoon = iflag;
            cpu.edx = newEdx;
            // 3 bytes covers the two instructions before the load: positions[0..2] hold 2, 2 and
            // 3.
            cpu.eip += 3;
            // The exception is passed on only after all fields are written, so the handler sees
            // cpu as it stands at the faulting instruction.
            cpu.handleProtectedModeException(e);
            return retval;
        }
        // v0 is the dword read from 2024432. It becomes EAX, and 4096 is then added to it.
        int v0 = loaded0;
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Second operand: offset 2024424, with the base taken from addr0_nef_MEM_RESET instead of
        // the literal 0 used above.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2024424);
        int loaded1;
        try {
            // Second fault point: the dword read at DS:2024424, which follows the add of 4096 to
            // EAX.
            loaded1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException e) {
            // EAX after the add, recomputed from v0 because nothing was stored before the fault.
            // For example, v0 = 0x2000 gives 0x3000.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4096)));
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            // All six arithmetic flags come from the same v0 + 4096 add. The carry, auxiliary and
            // overflow helpers also receive the operands 4096 and v0; parity, zero and sign
            // receive only the sum.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4096),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v0))));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4096)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4096)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4096),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v0))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4096)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4096)));
            boolean iflag = ProtectedModeUCodeStaticMethods.iflag_nef_CLI();
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4096)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4096),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v0))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2024424);
            // Flags go through setter methods while registers are assigned as fields; each commit
            // in execute follows this pattern.
            cpu.setOverflowFlag(oflag);
            cpu.eflagsInterruptEnable = iflag;
            cpu.eflagsInterruptEnableSoon = iflag;
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = newEdx;
            cpu.eax = newEax;
            // 13 bytes: the EAX load ends at offset 8 and the add at 13, per getPositions.
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return retval;
        }
        // v1 is the dword read from 2024424. It becomes EBX, is incremented and is written back to
        // the same offset.
        int v1 = loaded1;
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2024432);
        // Value written back to 2024432: EAX after the add, v0 + 4096. This write goes to guest
        // memory, so once it succeeds a later fault does not undo it.
        int storeValue0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v0)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4096))));
        try {
            // Third fault point: the write to DS:2024432.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg2, addr2, storeValue0);
        } catch (ProcessorException e) {
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4096)));
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            // EBX was loaded from 2024424 before this store, so this commit includes EBX = v1,
            // unlike the two above.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(v1);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4096),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v0))));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4096)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4096)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4096),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v0))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4096)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4096)));
            boolean iflag = ProtectedModeUCodeStaticMethods.iflag_nef_CLI();
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4096)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4096),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v0))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2024432);
            cpu.setOverflowFlag(oflag);
            cpu.eflagsInterruptEnable = iflag;
            cpu.eflagsInterruptEnableSoon = iflag;
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            // 19 bytes is the end of the EBX load, the value in positions[15..20].
            cpu.eip += 19;
            cpu.handleProtectedModeException(e);
            return retval;
        }
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2024424);
        // EBX plus one; no flag helper is called with this result. Example: v1 = 7 gives ebxValue
        // = 8, the value written to 2024424.
        int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(v1))));
        int storeValue1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue);
        try {
            // Fourth fault point: the write of EBX to DS:2024424. By now the write to 2024432 has
            // already taken effect.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg3, addr3, storeValue1);
        } catch (ProcessorException e) {
            int ebp;
            // EAX here no longer depends on v0. ADDR_8EBP forms an address from EBP, LOAD0_ADDR
            // reads it back as a value, and EBP is then added to it. ebp is read from cpu inside
            // this expression and reused by the flag helpers below.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebp = cpu.ebp)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            // Flags in this commit come from the EBP add, not the 4096 add. reg1 is EBP and reg2
            // is the address-derived value.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebp))))));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebp)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebp)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebp))))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebp)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebp)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean iflag = ProtectedModeUCodeStaticMethods.iflag_nef_CLI();
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebp)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebp))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2024424);
            cpu.setOverflowFlag(oflag);
            cpu.eflagsInterruptEnable = iflag;
            cpu.eflagsInterruptEnableSoon = iflag;
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // ebxValue is the incremented EBX. The increment comes before the faulting store, so
            // it is committed even though the store failed.
            cpu.ebx = ebxValue;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            // 34 bytes is the offset in positions[38..42], so every instruction ending at or
            // before it counts as complete.
            cpu.eip += 34;
            cpu.handleProtectedModeException(e);
            return retval;
        }
        // ebp is read again for the path without a fault; the catch block above used its own local
        // copy.
        int ebp;
        // Final EAX: the EBP-derived sum goes through ADDR_4EAX and is read back by LOAD0_ADDR.
        // Like the step above it sits outside any try block, so no fault handler covers it.
        int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                0),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                0), ebp = cpu.ebp)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp))))));
        // EDX is the entry EAX, the same value every commit above wrote.
        int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
        Segment cs = cpu.cs;
        // nextEip is EIP past all 52 bytes, the fall-through address for the closing branch.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 52);
        // Byte offset 9, passed to the branch helper together with nextEip.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
        int subLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue);
        int subRight = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1);
        // EDX minus 1, used only to derive flags; EDX is committed as edxValue, not as this
        // difference. Example: EDX = 1 gives 0, so zflag is computed from a zero result.
        int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subLeft, subRight);
        // zflag is computed before the branch because the branch helper takes it as its decision
        // input.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
        int jumpEip;
        try {
            // Fifth fault point: the branch helper gets cs, nextEip, offset 9 and zflag, and
            // returns the new EIP.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zflag);
        } catch (ProcessorException e) {
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebp)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp))))));
            int subOperand;
            // The rest of the SUB flags are computed here because the branch faulted. The carry,
            // auxiliary and overflow helpers also get subOperand, derived from the left operand by
            // reg2_nef_SUB_reg0.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLeft),
                    subRight);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subRight, subOperand);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean iflag = ProtectedModeUCodeStaticMethods.iflag_nef_CLI();
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subRight, subOperand);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.eflagsInterruptEnable = iflag;
            cpu.eflagsInterruptEnableSoon = iflag;
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebxValue;
            cpu.edx = edxValue;
            cpu.eax = newEax;
            // 50 bytes puts EIP on the branch, whose microcodes sit at positions[56..60] = 50.
            cpu.eip += 50;
            cpu.handleProtectedModeException(e);
            return retval;
        }
        int subOperand;
        // The same SUB flag calculations for the path where the branch succeeded; they must match
        // those in the catch above.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLeft),
                subRight);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subRight, subOperand);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean iflag = ProtectedModeUCodeStaticMethods.iflag_nef_CLI();
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subRight, subOperand);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Commit of the whole block. Registers and flags are written only here, so an exception
        // above leaves cpu as it was at entry, apart from guest memory writes that had already
        // succeeded.
        cpu.setOverflowFlag(oflag);
        cpu.eflagsInterruptEnable = iflag;
        cpu.eflagsInterruptEnableSoon = iflag;
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP takes the branch result outright instead of an increment, so it holds whatever
        // eip_nef_JNZ_O8_cs_eip_reg0_zflag returned.
        cpu.eip = jumpEip;
        cpu.ebx = ebxValue;
        cpu.edx = edxValue;
        cpu.eax = eaxValue;
        return retval;
    }

    /**
     * Byte length of the block. It equals the last value in getPositions and the 52 passed to the
     * EIP update in execute.
     */
    public int getX86Length() {
        return 52;
    }

    /**
     * Number of x86 instructions. getPositions holds exactly 13 distinct offsets: 2, 3, 8, 13, 19,
     * 24, 31, 32, 34, 40, 47, 50 and 52.
     */
    public int getX86Count() {
        return 13;
    }

    /**
     * Builds a new 65-entry array on each call, so a caller may modify it without affecting later
     * calls. Index i pairs with index i of getPositions, so the two arrays must keep the same
     * length and order.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[65];
        microcodes[0] = 152;
        microcodes[1] = 209;
        microcodes[2] = 135;
        microcodes[3] = 14;
        microcodes[4] = 229;
        microcodes[5] = -7184;
        microcodes[6] = 169;
        microcodes[7] = 155;
        microcodes[8] = 0;
        microcodes[9] = 152;
        microcodes[10] = 168;
        microcodes[11] = 4096;
        microcodes[12] = 20;
        microcodes[13] = 155;
        microcodes[14] = 202;
        microcodes[15] = 14;
        microcodes[16] = 229;
        microcodes[17] = -7192;
        microcodes[18] = 169;
        microcodes[19] = 200;
        microcodes[20] = 0;
        microcodes[21] = 152;
        microcodes[22] = 14;
        microcodes[23] = 229;
        microcodes[24] = -7184;
        microcodes[25] = 161;
        microcodes[26] = 0;
        microcodes[27] = 14;
        microcodes[28] = 229;
        microcodes[29] = 0;
        microcodes[30] = 340;
        microcodes[31] = 79;
        microcodes[32] = 155;
        microcodes[33] = 0;
        microcodes[34] = 199;
        microcodes[35] = 54;
        microcodes[36] = 200;
        microcodes[37] = 170;
        microcodes[38] = 152;
        microcodes[39] = 271;
        microcodes[40] = 20;
        microcodes[41] = 155;
        microcodes[42] = 202;
        microcodes[43] = 199;
        microcodes[44] = 14;
        microcodes[45] = 229;
        microcodes[46] = -7192;
        microcodes[47] = 161;
        microcodes[48] = 0;
        microcodes[49] = 14;
        microcodes[50] = 229;
        microcodes[51] = 0;
        microcodes[52] = 327;
        microcodes[53] = 79;
        microcodes[54] = 155;
        microcodes[55] = 0;
        microcodes[56] = 220;
        microcodes[57] = 168;
        microcodes[58] = 1;
        microcodes[59] = 16;
        microcodes[60] = 167;
        microcodes[61] = 2;
        microcodes[62] = 8;
        microcodes[63] = 9;
        microcodes[64] = 23;
        return microcodes;
    }

    /**
     * Gives, for each microcode index, the byte offset just past the x86 instruction that
     * microcode belongs to. Values never decrease and run from 2 to 52, and each change starts a
     * new instruction. The fault handlers in execute move EIP to values found here: 3, 13, 19, 34
     * and 50.
     */
    public int[] getPositions() {
        // 65 entries, the same length as getMicrocodes.
        int[] positions = new int[65];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 3;
        // Offset 8 is shared by six microcodes; the fault at the first load in execute advances
        // EIP to 3, the end of the previous instruction.
        positions[3] = 8;
        positions[4] = 8;
        positions[5] = 8;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        // Offset 13 ends the instruction that adds 4096, which is why the second fault handler
        // adds 13 to EIP.
        positions[9] = 13;
        positions[10] = 13;
        positions[11] = 13;
        positions[12] = 13;
        positions[13] = 13;
        positions[14] = 13;
        positions[15] = 19;
        positions[16] = 19;
        positions[17] = 19;
        positions[18] = 19;
        positions[19] = 19;
        positions[20] = 19;
        // Offset 24 is the only group between 19 and 31. Values jump by several bytes between
        // groups because the offsets are byte counts, not instruction counts.
        positions[21] = 24;
        positions[22] = 24;
        positions[23] = 24;
        positions[24] = 24;
        positions[25] = 24;
        positions[26] = 24;
        positions[27] = 31;
        positions[28] = 31;
        positions[29] = 31;
        positions[30] = 31;
        positions[31] = 31;
        positions[32] = 31;
        positions[33] = 31;
        positions[34] = 32;
        positions[35] = 32;
        positions[36] = 32;
        positions[37] = 32;
        positions[38] = 34;
        positions[39] = 34;
        positions[40] = 34;
        positions[41] = 34;
        positions[42] = 34;
        positions[43] = 40;
        positions[44] = 40;
        positions[45] = 40;
        positions[46] = 40;
        positions[47] = 40;
        positions[48] = 40;
        positions[49] = 47;
        positions[50] = 47;
        positions[51] = 47;
        positions[52] = 47;
        positions[53] = 47;
        positions[54] = 47;
        positions[55] = 47;
        positions[56] = 50;
        positions[57] = 50;
        positions[58] = 50;
        positions[59] = 50;
        positions[60] = 50;
        // The last instruction ends at 52, equal to getX86Length and to the fall-through offset
        // used for nextEip.
        positions[61] = 52;
        positions[62] = 52;
        positions[63] = 52;
        positions[64] = 52;
        return positions;
    }

}
