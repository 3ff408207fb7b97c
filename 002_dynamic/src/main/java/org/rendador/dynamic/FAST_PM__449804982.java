/*
 * Runs a fixed run of guest x86 instructions in protected mode as one Java method. Processor
 * registers are read on entry and written back only at commit points. execute does three 32-bit
 * loads through DS, two additions that set the arithmetic flags, a call step that uses SS, ESP and
 * CS, and a final EIP transfer, holding every result in locals until the end. Each memory access
 * sits in its own try block. When one throws ProcessorException, its catch rebuilds the registers
 * finished up to that point, commits them with a partial EIP advance and passes the exception to
 * the processor. The other methods report the block's byte length and instruction count, and two
 * parallel tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Extends ProtectedModeTemplateBlock and declares no fields, so all working state lives in
 * execute's locals and in the Processor passed to it.
 */
public class FAST_PM__449804982 extends ProtectedModeTemplateBlock
{
    /**
     * Runs the whole block against cpu and returns 8 on every path, both the normal end and each
     * of the four fault exits. No cpu register is written until a commit point, so cpu.eax and the
     * other fields keep their entry values throughout. That is what lets each catch block
     * recompute earlier results from cpu.eax. Writing any cpu register earlier in the method would
     * corrupt those recomputations.
     */
    public int execute(Processor cpu)
    {
        Segment ds;
        // DS is captured once into ds, and the second and third loads reuse that local, so all
        // three loads go through the same segment object.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The offset for the first load is a reset address plus a fixed immediate. The constant is
        // used exactly as given.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 
                                                                2056464);
        int reg0;
        try
        {
            // First DS load. If it throws, only the first instruction of the block has finished.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, 
                                                                    addr0);
        }
        catch (ProcessorException __e)
        {
            // The first instruction does not touch memory. Its EDX result is rebuilt here from
            // cpu.eax, which is still at its entry value, and is committed before the fault is
            // raised.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                                                                                                                                                                                            0), 
                                                                                                                                                                     cpu.eax)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 
                                                                2056464);
            // The catch commits EDX alone, so it treats EDX as the only register the first
            // instruction changes.
            cpu.edx = edx;
            // Moves EIP to the end of the first instruction, offset 7 in getPositions. For
            // example, an entry EIP of 0x1000 becomes 0x1007 before the exception is handled.
            cpu.eip += 7;
            // Delivering the fault is left to the processor. This catch only makes the committed
            // state match the point of the fault first.
            cpu.handleProtectedModeException(__e);
            // Returns 8 even though only part of the block ran, so the return value does not say
            // how many instructions completed.
            return 8;
        }
        // Result of the first load. It is an operand of the EDX add and is carried into every
        // later catch block.
        int firstValue = reg0;
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The offset for the second load is 20 below the first (2056464 minus 2056444).
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 
                                                                2056444);
        int reg01;
        try
        {
            // Second DS load. If it throws, the first load and the EDX add have both finished and
            // must be committed.
            reg01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, 
                                                                    addr1);
        }
        catch (ProcessorException __e)
        {
            // EAX takes firstValue, the result of the first load.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue);
            // EDX is rebuilt as the ADD of the EAX-derived address value and firstValue. This same
            // nested chain is repeated word for word in every flag line below, in the third catch
            // and in the third load's address. Any change to how EDX is formed must be made in
            // every copy.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                                                                                                                                                                                            0), cpu.eax)))), 
                                                                         ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue))));
            // The carry for the EDX add takes firstValue as one operand and the EAX-derived value,
            // passed through reg2_nef_ADD_reg0, as the other. This is the same operand order the
            // final add uses with EDI and EAX.
            boolean CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue)), 
                            ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                                                                                                                                                                                            0), cpu.eax))))));
            // Parity, zero and sign each look only at the add result.
            boolean PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                                                                                                                                                                                            0), cpu.eax)))), 
                                                                      ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue))));
            // Auxiliary carry, like overflow further down, needs the add result plus both
            // operands.
            boolean AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                                                                                                                                                                                            0), cpu.eax)))), 
                                                                                         ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue))), 
                             ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue)), 
                             ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                                                                                                                                                                                            0), cpu.eax))))));
            boolean ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                                                                                                                                                                                            0), cpu.eax)))), 
                                                                      ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue))));
            boolean SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                                                                                                                                                                                            0), cpu.eax)))), 
                                                                      ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue))));
            boolean OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                                                                                                                                                                                            0), cpu.eax)))), 
                                                                                         ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue))), 
                             ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue)), 
                             ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                                                                                                                                                                                            0), cpu.eax))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 
                                                                2056444);
            // The flags are committed along with the registers because the add that set them
            // finished before the faulting load.
            cpu.setOverflowFlag(OF);
            cpu.setSignFlag(SF);
            cpu.setZeroFlag(ZF);
            cpu.setAuxiliaryCarryFlag(AF);
            cpu.setParityFlag(PF);
            cpu.setCarryFlag(CF);
            cpu.edx = edx;
            cpu.eax = eax;
            // Advances EIP 14 bytes, past the offsets 7, 12 and 14 in getPositions. With an entry
            // EIP of 0x1000, the fault is seen at 0x100E.
            cpu.eip += 14;
            cpu.handleProtectedModeException(__e);
            return 8;
        }
        // Result of the second load. It becomes EAX for the final add, not for the earlier EDX
        // add.
        int secondValue = reg01;
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The third load is addressed through EDX as just computed, so its address depends on the
        // entry EAX and on firstValue.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 
                                                                      ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                                                                                                                                                                                            0), cpu.eax)))), 
                                                                                                                                                         ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue)))));
        int reg02;
        try
        {
            // Third DS load. Its catch commits the same EDX and flags as the second catch, but EAX
            // now holds secondValue because the second load completed.
            reg02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, 
                                                                    addr2);
        }
        catch (ProcessorException __e)
        {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue);
            // EDX is rebuilt exactly as in the second catch. The third load reads it but does not
            // change it.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                                                                                                                                                                                            0), cpu.eax)))), 
                                                                         ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue))));
            // No flag-setting step runs between the second and third loads, so these flags repeat
            // the EDX add unchanged.
            boolean CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue)), 
                            ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                                                                                                                                                                                            0), cpu.eax))))));
            boolean PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                                                                                                                                                                                            0), cpu.eax)))), 
                                                                      ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue))));
            boolean AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                                                                                                                                                                                            0), cpu.eax)))), 
                                                                                         ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue))), 
                             ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue)), 
                             ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                                                                                                                                                                                            0), cpu.eax))))));
            boolean ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                                                                                                                                                                                            0), cpu.eax)))), 
                                                                      ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue))));
            boolean SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                                                                                                                                                                                            0), cpu.eax)))), 
                                                                      ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue))));
            boolean OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                                                                                                                                                                                            0), cpu.eax)))), 
                                                                                         ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue))), 
                             ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue)), 
                             ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                                                                                                                                                                                            0), cpu.eax))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 
                                                                      ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                                                                                                                                                                                            0), cpu.eax)))), 
                                                                                                                                                         ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue)))));
            // The flags written here match the second catch value for value.
            cpu.setOverflowFlag(OF);
            cpu.setSignFlag(SF);
            cpu.setZeroFlag(ZF);
            cpu.setAuxiliaryCarryFlag(AF);
            cpu.setParityFlag(PF);
            cpu.setCarryFlag(CF);
            cpu.edx = edx;
            cpu.eax = eax;
            // Advances EIP 19 bytes, the offset in getPositions reached once the instruction that
            // produced secondValue has finished.
            cpu.eip += 19;
            cpu.handleProtectedModeException(__e);
            return 8;
        }
        // Result of the third load. It becomes EDI and the second operand of the final add.
        int thirdValue = reg02;
        Segment ss;
        // SS is read here for the call step, separately from the DS used by the loads.
        Segment seg3 = ss = cpu.ss;
        int esp;
        // oldEsp feeds the stack write and esp feeds the new-ESP calculation. Both hold the same
        // entry ESP.
        int oldEsp = esp = cpu.esp;
        int x_eip_next;
        // The return EIP comes from the entry EIP and the block length 33, the same figure
        // getX86Length returns.
        int returnEip = x_eip_next = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 
                                                    33);
        int reg0Eax;
        int edi;
        int reg1Edi;
        int sum;
        int eax;
        int edx;
        int newEsp;
        int x_eip_current;
        // These locals are declared outside the try so the commit after it can use them. Java
        // accepts them there because every catch ends in a return.
        try
        {
            // The call step's stack write comes first in the try. If it throws, newEsp and
            // x_eip_current are never computed, and the catch commits only EAX, EDI, EDX and the
            // flags.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg3, 
                                                                         oldEsp, 
                                                                         returnEip);
            // EDI takes thirdValue and EAX takes secondValue plus EDI. For example, 5 and 7 give
            // EAX 12 and EDI 7. reg0Eax and reg1Edi keep the two operands for the flag calls after
            // the try.
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0Eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue)), 
                                                                         reg1Edi = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(thirdValue))));
            // EDX is overwritten with the immediate 1, replacing the address value the third load
            // used.
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            // ESP after the call is computed from SS and the entry ESP, and it is committed only
            // on the success path.
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, 
                                                    esp);
            // The target EIP is formed from CS, the return EIP and the immediate 9935. It replaces
            // EIP outright at the end rather than advancing it.
            x_eip_current = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, 
                                                                      x_eip_next, 
                                                                      ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(9935));
        }
        catch (ProcessorException __e)
        {
            int reg0Eax1;
            int edi1;
            int reg1Edi1;
            int sum1;
            // The catch recomputes the add and EDX rather than reusing the try's locals, which
            // Java does not treat as assigned here. The results equal what the try would have
            // produced.
            int eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0Eax1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue)), 
                                                                         reg1Edi1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(thirdValue))));
            // EDX is the immediate 1, as on the success path.
            int edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int reg2;
            // The flag operands mirror the success path: EDI as one operand, and the EAX operand
            // passed through reg2_nef_ADD_reg0 as the other.
            boolean CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1Edi1, 
                            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0Eax1));
            // Parity, zero and sign use only sum1. Auxiliary carry and overflow also take both
            // operands.
            boolean PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum1);
            boolean AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum1, 
                             reg1Edi1, 
                             reg2);
            boolean ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum1);
            boolean SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum1);
            boolean OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum1, 
                             reg1Edi1, 
                             reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(OF);
            cpu.setSignFlag(SF);
            cpu.setZeroFlag(ZF);
            cpu.setAuxiliaryCarryFlag(AF);
            cpu.setParityFlag(PF);
            cpu.setCarryFlag(CF);
            // EDI, EDX and EAX are committed along with the flags, but the new ESP and the call
            // target are not.
            cpu.edi = edi1;
            cpu.edx = edx1;
            cpu.eax = eax1;
            // Advances EIP 28 bytes, the last offset before 33 in getPositions. With an entry EIP
            // of 0x1000, the fault is reported at 0x101C.
            cpu.eip += 28;
            cpu.handleProtectedModeException(__e);
            return 8;
        }
        int reg2;
        // The flags for the final add are computed only after the try succeeds, and then all six
        // are set together at the commit.
        boolean CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1Edi, 
                        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0Eax));
        // PF, ZF and SF depend on the sum alone. AF and OF also take EDI and the EAX operand.
        boolean PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, 
                         reg1Edi, 
                         reg2);
        boolean ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, 
                         reg1Edi, 
                         reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Commit point for the success path. Every value written from here on was computed from
        // entry state that stayed unmodified until now.
        cpu.setOverflowFlag(OF);
        cpu.setSignFlag(SF);
        cpu.setZeroFlag(ZF);
        cpu.setAuxiliaryCarryFlag(AF);
        cpu.setParityFlag(PF);
        cpu.setCarryFlag(CF);
        // EIP is set to the call target instead of being advanced, unlike the four fault paths.
        cpu.eip = x_eip_current;
        cpu.edi = edi;
        cpu.esp = newEsp;
        cpu.edx = edx;
        cpu.eax = eax;
        // Returns the same 8 as the fault paths, and matches getX86Count.
        return 8;
    }

    /**
     * Byte length of the guest code the block covers. It equals the last entry of getPositions and
     * the length passed when forming the return EIP in execute.
     */
    public int getX86Length()
    {
      return 33;
    }

    /**
     * Returns 8. This is the number of distinct offsets in getPositions (7, 12, 14, 19, 21, 26, 28
     * and 33) and the value every path of execute returns.
     */
    public int getX86Count()
    {
      return 8;
    }

    /**
     * Builds a new 41-entry array on each call, so a caller's changes do not reach later calls.
     * Entry i lines up with entry i of getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[]
            {
                /* 0 */ 14,
                /* 1 */ 229,
                /* 2 */ 0,
                /* 3 */ 327,
                /* 4 */ 79,
                /* 5 */ 209,
                /* 6 */ 0,
                /* 7 */ 14,
                /* 8 */ 229,
                /* 9 */ 24848,
                /* 10 */ 169,
                /* 11 */ 155,
                /* 12 */ 0,
                /* 13 */ 220,
                /* 14 */ 192,
                /* 15 */ 20,
                /* 16 */ 209,
                /* 17 */ 202,
                /* 18 */ 14,
                /* 19 */ 229,
                /* 20 */ 24828,
                /* 21 */ 169,
                /* 22 */ 155,
                /* 23 */ 0,
                /* 24 */ 14,
                /* 25 */ 309,
                /* 26 */ 169,
                /* 27 */ 206,
                /* 28 */ 0,
                /* 29 */ 255,
                /* 30 */ 1,
                /* 31 */ 209,
                /* 32 */ 152,
                /* 33 */ 223,
                /* 34 */ 20,
                /* 35 */ 155,
                /* 36 */ 202,
                /* 37 */ 2,
                /* 38 */ 255,
                /* 39 */ 9935,
                /* 40 */ 472,
            }
        ;
    }

    /**
     * Builds a new 41-entry array of byte offsets, one per microcode entry of the same index. The
     * values never decrease and rise from 7 to 33 over eight distinct values, matching getX86Count
     * and getX86Length. The fault paths in execute advance EIP by 7, 14, 19 and 28, which are all
     * offsets from this table.
     */
    public int[] getPositions()
    {
        return new int[]
            {
                /* 0 */ 7,
                /* 1 */ 7,
                /* 2 */ 7,
                /* 3 */ 7,
                /* 4 */ 7,
                /* 5 */ 7,
                /* 6 */ 7,
                /* 7 */ 12,
                /* 8 */ 12,
                /* 9 */ 12,
                /* 10 */ 12,
                /* 11 */ 12,
                /* 12 */ 12,
                /* 13 */ 14,
                /* 14 */ 14,
                /* 15 */ 14,
                /* 16 */ 14,
                /* 17 */ 14,
                /* 18 */ 19,
                /* 19 */ 19,
                /* 20 */ 19,
                /* 21 */ 19,
                /* 22 */ 19,
                /* 23 */ 19,
                /* 24 */ 21,
                /* 25 */ 21,
                /* 26 */ 21,
                /* 27 */ 21,
                /* 28 */ 21,
                /* 29 */ 26,
                /* 30 */ 26,
                /* 31 */ 26,
                /* 32 */ 28,
                /* 33 */ 28,
                /* 34 */ 28,
                /* 35 */ 28,
                /* 36 */ 28,
                /* 37 */ 33,
                /* 38 */ 33,
                /* 39 */ 33,
                /* 40 */ 33,
            }
        ;
    }
}
